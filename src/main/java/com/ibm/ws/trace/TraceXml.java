package com.ibm.ws.trace;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * The text of one trace XML, kept so that it can be written into trace files.
 */
public class TraceXml {
    private final String name;
    private final byte[] bytes;

    public TraceXml(String name, byte[] bytes) {
        this.name = name;
        // The array is kept as given, not copied, so later changes to it show in getText and
        // parse.
        this.bytes = bytes;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public void parse(TraceXmlParser parser) throws Exception {
        // A fresh stream each call, so the text can be parsed again.
        parser.parse(new ByteArrayInputStream(bytes), name);
    }
}
