// Stand-in for the application server console's page script, with the function the console parts' pages call and
// do not define: showHideSection(sectionId) shows or hides the page's section of that id.
function showHideSection(sectionId) {
    var section = document.getElementById(sectionId);
    if (section != null) {
        section.style.display = section.style.display == "none" ? "block" : "none";
    }
}
