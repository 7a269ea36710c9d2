package com.ibm.ws.console.workclass.util;

import com.ibm.websphere.models.config.workclass.WorkClass;
import com.ibm.websphere.models.config.workclass.WorkClassModule;
import com.ibm.websphere.models.config.workclass.WorkClassType;
import com.ibm.ws.console.policyconfiguration.form.ServiceClassDetailForm;
import com.ibm.ws.console.workclass.form.WorkClassCollectionForm;
import com.ibm.ws.console.workclass.form.WorkClassDetailForm;
import com.ibm.ws.console.workclass.form.WorkClassModuleDetailForm;
import com.ibm.ws.console.xdcore.util.ConfigCollections;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassNotFoundException;
import com.ibm.ws.xd.config.workclass.util.ApplicationUtil;
import com.ibm.ws.xd.config.workclass.util.WorkClassManagerUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Helpers of the work class pages. */
public class WorkClassConfigUtils {
    /** A work class module id or match joins module and expression with this. */
    public static final String DELIM = ":!:";

    /** The protocols whose work classes an on-demand router classifies. */
    private static final List ODR_PROTOCOLS = Arrays.asList(new String[] { "HTTP", "SIP" });

    /** The work class of the collection with this name. */
    public static WorkClassDetailForm getWorkClassDetailForm(String name, WorkClassCollectionForm collectionForm)
            throws WorkClassNotFoundException {
        // This is a linear scan. Entries that are not work class forms are skipped, and the first
        // form with the name is returned.
        for (Object o : collectionForm.getContents()) {
            if (o instanceof WorkClassDetailForm && ((WorkClassDetailForm) o).getName().equals(name)) {
                return (WorkClassDetailForm) o;
            }
        }
        // A name that is not found throws. This method never returns null.
        throw new WorkClassNotFoundException(name);
    }

    /** The label key for a protocol: the key with ".<protocol>" appended, e.g. "workclass.methodcall.IIOP". */
    public static String getLabel(String key, String requestType) {
        // A null or empty request type gives the bare key, e.g. ("workclass.methodcall", "") gives
        // "workclass.methodcall".
        return requestType == null || requestType.length() == 0 ? key : key + "." + requestType;
    }

    /** An on-demand router (scope 1) shows only the protocols it classifies; an application shows them all. */
    public static boolean isProtocolSectionVisable(String protocol, int wcScope, int wcView, boolean appOnZos) {
        // Any scope other than 1 shows every protocol. Scope 1 shows only HTTP and SIP.
        return wcScope != 1 || ODR_PROTOCOLS.contains(protocol);
    }

    /** The matches of a work class as the member lists show them: "module:!:expression" becomes "module:expression". */
    public static List formatMatchesForDisplay(List matches, String appName, String edition, WorkSpace workSpace,
            WorkClassType type, int wcScope) {
        ArrayList display = new ArrayList();
        if (matches != null) {
            for (Object match : matches) display.add(String.valueOf(match).replace(DELIM, ":"));
        }
        return display;
    }

    /**
     * Fills the collection with the work classes of its application (or on-demand router) for its scope and view, read
     * from the workspace; an application's edition defaults to its base edition, the deployment named as the application.
     */
    public static void loadWorkClasses(WorkClassCollectionForm form, WorkSpace workSpace) {
        // An empty edition means the base edition, named as the application. getEdition must not
        // return null.
        String edition = form.getEdition().length() > 0 ? form.getEdition() : form.getApplicationName();
        ArrayList contents = new ArrayList();
        for (Object o : WorkClassManagerUtil.getWorkClassManager(form.getWCScope(), form.getWCView(), form.getApplicationName(),
                workSpace, edition, form.getODRName(), form.getNodeName()).getWorkClasses()) {
            WorkClass wc = (WorkClass) o;
            WorkClassDetailForm detail = new WorkClassDetailForm();
            detail.setName(wc.getName());
            // The refId is the name, as in the ConfigCollections rows.
            detail.setRefId(wc.getName());
            detail.setType(wc.getType());
            detail.setIsValid(true);
            detail.setSelectedTC(wc.getMatchAction());
            ArrayList matches = new ArrayList();
            for (Object m : wc.getWorkClassModules()) {
                WorkClassModule module = (WorkClassModule) m;
                // The match is kept in DELIM form in modMatches. Only the displayed copy drops the
                // delimiter.
                matches.add(module.getModuleName() + DELIM + module.getMatchExpression());
                WorkClassModuleDetailForm moduleForm = new WorkClassModuleDetailForm();
                moduleForm.setModuleName(module.getModuleName());
                moduleForm.setMatchExpressionToShow(module.getMatchExpression());
                detail.addWorkClassModuleDetailForm(moduleForm);
            }
            detail.setModMatches(matches);
            // This is formatted from the same list, so modMatches and matchesToShow line up entry
            // by entry.
            detail.setMatchesToShow(formatMatchesForDisplay(matches, form.getApplicationName(), edition, workSpace, wc.getType(), form.getWCScope()));
            contents.add(detail);
        }
        // This replaces the collection's contents as a whole. Rows from an earlier load are
        // dropped.
        form.setContents(contents);
    }

    /**
     * Fills the members step of the work class wizard for the collection's application: its web modules, the first one
     * selected with its context root, and that module's URIs as the matches to choose from.
     */
    public static void loadMembers(WorkClassDetailForm form, WorkClassCollectionForm collectionForm, WorkSpace workSpace) {
        String app = collectionForm.getApplicationName();
        // The module names are copied into an ArrayList, since Arrays.asList gives a fixed-size
        // list.
        ArrayList modules = new ArrayList(Arrays.asList(ApplicationUtil.listWebModuleNames(app, workSpace)));
        form.setAppNamesToShow(new ArrayList(Arrays.asList(new String[] { app })));
        form.setSelectedApp(app);
        form.setModNamesToShow(modules);
        form.setType(WorkClassType.HTTPWORKCLASS_LITERAL);
        // A module already chosen is kept. getSelectedMod must not return null. An application
        // with no web modules leaves it empty, and then no context root or URIs are loaded.
        if (form.getSelectedMod().length() == 0 && !modules.isEmpty()) form.setSelectedMod((String) modules.get(0));
        if (form.getSelectedMod().length() > 0) {
            form.setContextRoot(ApplicationUtil.getContextRoot(app, form.getSelectedMod(), workSpace));
            // The URIs are copied into a modifiable ArrayList, as the module names are above.
            form.setMatchesToShow(new ArrayList(Arrays.asList(ApplicationUtil.listURIs(app, form.getSelectedMod(), workSpace))));
        }
    }

    /** The transaction classes of the cell's service policies. */
    public static ArrayList listTransactionClasses(WorkSpace workSpace) {
        ArrayList names = new ArrayList();
        try {
            // All transaction class names go into one list, in policy order. The same name in two
            // policies appears twice.
            for (Object sc : ConfigCollections.serviceClasses(workSpace)) names.addAll(((ServiceClassDetailForm) sc).getTCNames());
        } catch (Exception e) {
            // Any read failure becomes an unchecked exception, so callers need not declare
            // Exception.
            throw new IllegalStateException("cannot read the service policies", e);
        }
        return names;
    }
}
