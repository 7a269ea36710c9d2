package com.ibm.ws.dwlm.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class URIMatcherImplTest {

    @Test
    public void exactBeatsLongestPrefixWhichBeatsLongestSuffix() throws Exception {
        URIMatcherImpl m = new URIMatcherImpl("test");
        m.put("/*", "root");
        m.put("/app/*", "app");
        m.put("/app/cart", "cart");
        m.put("*.jsp", "jsp");
        m.put("*/index.jsp", "index");
        assertEquals("cart", m.match("/app/cart"));
        assertEquals("app", m.match("/app/cart/x.jsp"));
        assertEquals("root", m.match("/other"));
        assertEquals("index", m.match("x/index.jsp"));
        assertEquals("jsp", m.match("page.jsp"));
        assertNull(m.match("svc:op"));
    }
}
