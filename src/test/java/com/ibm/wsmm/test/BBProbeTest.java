/*
 * Checks BBProbe against a bulletin board. The test posts a serialized string under a subject,
 * reads it back through BBProbe.read with a callback, and has describeObject report the value's
 * class and content. The board and scopes come from the service registry, and reading a subject
 * nobody posted must return false when its wait ends.
 */
package com.ibm.wsmm.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wsspi.hamanager.bboard.BulletinBoard;
import com.ibm.wsspi.hamanager.bboard.SubjectValue;
import com.ibm.wsspi.hamanager.corestack.CoreStack;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import com.ibm.wsspi.xd.bboard.BulletinBoardScopes;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class BBProbeTest {

    /** The probe reads what a server posted on a subject and describes the serialized value; an empty subject times out. */
    @Test
    public void readsAPostedSubjectAndDescribesItsValue() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // describeObject is passed 2 below, matching these two leading bytes.
        bytes.write(new byte[] { 7, 7 });
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject("web");
        }
        BulletinBoard bb = ((CoreStack) WsServiceRegistry.getService(CoreStack.class)).getBulletinboardFactory().findBulletinBoard("probe");
        BulletinBoardScopes scopes = (BulletinBoardScopes) WsServiceRegistry.getService(BulletinBoardScopes.class);
        // The value is posted under the server name odr1, which the callback writes before the
        // description.
        bb.post(bb.createSubject(scopes.getPublicScope(), "state"), new SubjectValue("odr1", bytes.toByteArray()));

        final List<String> read = new ArrayList<String>();
        assertTrue(BBProbe.read("probe", "state", values -> {
            for (SubjectValue v : values) read.add(v.getServerName() + ": " + BBProbe.describeObject((byte[]) v.getValues(), 2));
        }, 1000));
        assertEquals("[odr1: class=java.lang.String, instance=web]", read.toString());
        // The wait here is 50 ms rather than 1000.
        assertFalse(BBProbe.read("probe", "nothing", values -> read.add("?"), 50));
    }
}
