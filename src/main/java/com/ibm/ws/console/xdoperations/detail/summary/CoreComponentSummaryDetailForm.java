/*
 * Detail form holding a list of summary messages; the getter returns the live list, so adding to
 * it changes the form.
 */
package com.ibm.ws.console.xdoperations.detail.summary;

import com.ibm.ws.console.core.form.AbstractDetailForm;
import java.util.ArrayList;
import java.util.List;

public class CoreComponentSummaryDetailForm extends AbstractDetailForm {
    private List messageList = new ArrayList();

    public List getMessageList() {
        return messageList;
    }

    public void setMessageList(List messageList) {
        this.messageList = messageList;
    }
}
