/*
 * Carries the state of a remote file browse page between Struts requests: the node, the RemoteFile
 * entries listed, the chosen item, the parent directories and the page's selection fields. Each
 * field is a plain property with no checks, and every String starts empty.
 */
package com.ibm.ws.console.middlewareapps.form;

import java.util.ArrayList;
import com.ibm.websphere.management.fileservice.RemoteFile;
import org.apache.struts.action.ActionForm;

public class MiddlewareAppsRemoteBrowseForm extends ActionForm {
    private String node = "";
    /**
     * Has no initial value, unlike the other fields, so getRemoteFiles returns null until
     * setRemoteFiles is called.
     */
    private RemoteFile[] remoteFiles;
    private String selectedItem = "";
    /**
     * Starts as an empty list rather than null, so it can be iterated before any directory is set.
     */
    private ArrayList parentDir = new ArrayList();
    private String fileExt = "";
    private String select = "";
    private String fileRadio = "";
    private String checkBox = "";

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public RemoteFile[] getRemoteFiles() {
        return remoteFiles;
    }

    public void setRemoteFiles(RemoteFile[] remoteFiles) {
        this.remoteFiles = remoteFiles;
    }

    public String getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    public ArrayList getParentDir() {
        return parentDir;
    }

    public void setParentDir(ArrayList parentDir) {
        this.parentDir = parentDir;
    }

    public String getFileExt() {
        return fileExt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getFileRadio() {
        return fileRadio;
    }

    public void setFileRadio(String fileRadio) {
        this.fileRadio = fileRadio;
    }

    public String getCheckBox() {
        return checkBox;
    }

    public void setCheckBox(String checkBox) {
        this.checkBox = checkBox;
    }

}
