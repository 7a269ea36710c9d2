<style type="text/css">
/* The dojo widgets of the XD pages (tab containers, content panes) take the console's fonts and colours. */
.dojoTabContainer, .dojoContentPane { font-family: Arial, Helvetica, sans-serif; font-size: 0.8em; }
.dojoTabLabels-top .dojoTab { background-color: #E2E2E2; border: 1px solid #6B7A92; }
.dojoTabLabels-top .currentTab { background-color: #FFFFFF; }
</style>
