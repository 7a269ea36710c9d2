// Stand-in for the application server's task management message: a message key with its values and formatted text.
package com.ibm.ws.taskmanagement.task;

public class TaskMessage implements java.io.Serializable {
    private final String key;
    private final Object[] values;
    private final String text;
    private final String bundle;

    TaskMessage(String key, Object[] values, String text, String bundle) {
        this.key = key;
        this.values = values;
        this.text = text;
        this.bundle = bundle;
    }

    public String getKey() { return key; }
    public Object[] getValues() { return values; }
    public String getBundle() { return bundle; }

    public String toString() { return text; }
}
