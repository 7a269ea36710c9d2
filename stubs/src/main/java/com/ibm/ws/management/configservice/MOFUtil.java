// Stand-in for the application server's config object naming: the ObjectName of a config model object.
package com.ibm.ws.management.configservice;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import com.ibm.websphere.management.configservice.SystemAttributes;
import com.ibm.websphere.models.config.base.ConfigResource;
import com.ibm.ws.sm.workspace.ContextResourceSet;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class MOFUtil {
    /** WebSphere:_Websphere_Config_Data_Display_Name=name,_Websphere_Config_Data_Type=Type,_Websphere_Config_Data_Id=context|doc#id */
    public static ObjectName createObjectName(EObject object) {
        Resource resource = object.eResource();
        String id = "#" + (resource == null ? "" : resource.getURIFragment(object));
        if (resource != null) {
            String document = resource.getURI().toString();
            id = (resource.getResourceSet() instanceof ContextResourceSet
                    ? ((ContextResourceSet) resource.getResourceSet()).getContext().getURI() + "|" : "") + document + id;
        }
        Object name = ConfigResource.attribute(object, "name");
        try {
            return new ObjectName("WebSphere:" + SystemAttributes._WEBSPHERE_CONFIG_DATA_DISPLAY_NAME + "=" + value(name == null ? object.eClass().getName() : name)
                    + "," + SystemAttributes._WEBSPHERE_CONFIG_DATA_TYPE + "=" + object.eClass().getName()
                    + "," + SystemAttributes._WEBSPHERE_CONFIG_DATA_ID + "=" + value(id));
        } catch (MalformedObjectNameException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String value(Object value) {
        String text = String.valueOf(value);
        return text.matches(".*[,=:\"*?\\n].*") ? ObjectName.quote(text) : text;
    }
}
