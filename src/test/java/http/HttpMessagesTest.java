/*
 * Checks header, status and resource-descriptor behaviour of the HTTP message classes in one test.
 * Header names match without regard to case, and a later put replaces the value, yet the field
 * listing keeps the first spelling. The field iterator refuses removal. A response's status
 * message starts null, and a resource descriptor starts as "*" and rejects null without losing its
 * previous value.
 */
package http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class HttpMessagesTest {

    @Test
    public void headersIgnoreCaseKeepTheFirstSpellingAndCannotBeRemovedThroughTheIterator() {
        HttpResponseImpl response = new HttpResponseImpl();
        response.put("Content-Type", "text/html");
        // Differs from the first put only in case, so it overwrites that value; the listing below
        // still expects the first spelling "Content-Type".
        response.put("content-type", "application/xhtml+xml");
        response.put("Accept", "*/*");

        assertTrue(response.hasFieldValue("CONTENT-TYPE"));
        assertEquals("application/xhtml+xml", response.getFieldValue("content-TYPE"));
        assertFalse(response.hasFieldValue("Location"));
        // An absent field reads as an empty string, not null.
        assertEquals("", response.getFieldValue("Location"));

        List<String> names = new ArrayList<>();
        Iterator<String> fields = response.iterateHttpFields();
        while (fields.hasNext()) {
            names.add(fields.next());
        }
        // The expected list puts Accept before Content-Type although Accept was added later, and
        // it holds a single entry for both Content-Type puts.
        assertEquals("[Accept, Content-Type]", names.toString());
        try {
            Iterator<String> again = response.iterateHttpFields();
            again.next();
            again.remove();
            fail();
        } catch (UnsupportedOperationException expected) {
        }

        assertNull(response.getHttpStatusMessage());
        response.setHttpStatus((short) 404);
        response.setHttpStatusMessage("Not Found");
        assertEquals("Not Found", response.getHttpStatusMessage());

        HttpResource resource = new HttpResource();
        assertEquals("*", resource.getResourceDescriptor());
        resource.setResourceDescriptor("/OEBPS/chapter1.xhtml");
        try {
            // The rejected null must leave the earlier descriptor in place, as the last assert
            // checks.
            resource.setResourceDescriptor(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        assertEquals("/OEBPS/chapter1.xhtml", resource.getResourceDescriptor());
    }
}
