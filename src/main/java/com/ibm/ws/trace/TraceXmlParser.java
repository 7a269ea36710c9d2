/*
 * Walks a DOM tree of trace XML depth first. Each element becomes a group, record or field
 * obtained from the manager under the current parent path, or, for include, a copy of an earlier
 * record or field. Entries nested directly in a record are appended to it in document order, and
 * that order fixes the order in which its values are written and read. doneCreatingTypeDescriptors
 * is called on the record only after all its children. The file-path overload hands the stream to
 * the manager, while the stream overload parses it itself.
 */
package com.ibm.ws.trace;

import com.ibm.wsspi.trace.TrPrimitive;

import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Defines groups, records and fields from trace XML. Below the document element:
 * <pre>
 * &lt;group name="g" description="..."&gt; groups, records, fields, includes &lt;/group&gt;
 * &lt;record name="r" level="default trace level" array="true"&gt; fields, records, includes &lt;/record&gt;
 * &lt;field name="f" type="int|long|float|string" level="1" key="true" array="true"/&gt;
 * &lt;include path="g.r" name="new name"/&gt;  a copy of a record or field defined before
 * </pre>
 * Entries inside a record are its values, in order.
 */
public class TraceXmlParser {
    private final TrManagerImpl mgr;

    public TraceXmlParser(TrManagerImpl mgr) {
        this.mgr = mgr;
    }

    /** Defines the file's names and keeps the file for the trace files. */
    public void parse(String file) throws Exception {
        mgr.parseXml(new FileInputStream(file), file);
    }

    /** Closes the stream. */
    public synchronized void parse(InputStream in, String file) throws Exception {
        Element root;
        // try-with-resources closes the stream even when parsing throws; the file name is passed
        // as the system id.
        try (InputStream is = in) {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is, file).getDocumentElement();
        }
        // Top-level entries get a null parent path and no enclosing record.
        addChildren(root, null, null, file);
    }

    private void addChildren(Element element, String parentPath, TrRecordDescriptorImpl record, String file) {
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (!(node instanceof Element)) {
                continue;
            }
            Element e = (Element) node;
            // getAttribute returns an empty string for a missing attribute, so the name is made
            // null explicitly.
            String name = e.hasAttribute("name") ? e.getAttribute("name") : null;
            TrNameImpl item;
            switch (e.getTagName()) {
            case "group":
                item = mgr.getGroup(parentPath, name);
                // A group passes null as the record, so entries inside a group nested in a record
                // are not added to that record.
                addChildren(e, item.getPath(), null, file);
                break;
            case "record":
                TrRecordDescriptorImpl rd = mgr.getRecordDescriptor(parentPath, name);
                if (e.hasAttribute("level")) {
                    rd.setDefaultTraceLevel(Integer.parseInt(e.getAttribute("level")));
                }
                addChildren(e, rd.getPath(), rd, file);
                rd.doneCreatingTypeDescriptors();
                item = rd;
                break;
            case "field":
                TrFieldDescriptorImpl fd = mgr.getFieldDescriptor(parentPath, name);
                String type = e.getAttribute("type");
                // The first letter is made upper case to match the enum constant, so type="int" is
                // looked up as Int. An unknown type makes valueOf throw IllegalArgumentException.
                if (!type.isEmpty()) {
                    fd.setPrimitive(TrPrimitive.valueOf(Character.toUpperCase(type.charAt(0)) + type.substring(1)));
                }
                if (e.hasAttribute("level")) {
                    fd.setTraceLevel(Integer.parseInt(e.getAttribute("level")));
                }
                // Key is always set, so a missing key attribute or any value but true clears it.
                fd.setKey(Boolean.parseBoolean(e.getAttribute("key")));
                item = fd;
                break;
            case "include":
                TrNameImpl source = mgr.findName(e.getAttribute("path"), "record or field");
                if (!(source instanceof TrTypeDescriptorImpl)) {
                    throw new IllegalArgumentException(file + ": '" + source + "' is not a record or field");
                }
                // The copy goes under the current parent path; a null name keeps the source's
                // name.
                item = ((TrTypeDescriptorImpl) source).include(parentPath, name);
                break;
            default:
                throw new IllegalArgumentException(file + ": unknown element <" + e.getTagName() + ">");
            }
            // Description and array are applied after creation for every kind, so they override
            // what include copied.
            if (e.hasAttribute("description")) {
                item.setDescription(e.getAttribute("description"));
            }
            if (item instanceof TrTypeDescriptorImpl) {
                if (e.hasAttribute("array")) {
                    ((TrTypeDescriptorImpl) item).setArray(Boolean.parseBoolean(e.getAttribute("array")));
                }
                // Only entries directly inside a record element are appended to it, in document
                // order.
                if (record != null) {
                    record.addTypeDescriptor((TrTypeDescriptorImpl) item);
                }
            }
        }
    }
}
