/*
 * HTTP message that also carries a resource descriptor, which starts as "*" and which
 * setResourceDescriptor will not set to null.
 */
package http;

public class HttpResource extends HttpMessageBase implements HttpResourceAccessor {
    public String resourceDescriptor = "*";

    public HttpResource() {
    }

    @Override
    public String getResourceDescriptor() {
        return resourceDescriptor;
    }

    @Override
    public void setResourceDescriptor(String resourceDescriptor) throws IllegalArgumentException {
        // Null is rejected with IllegalArgumentException and the previous descriptor is kept.
        if (resourceDescriptor == null) {
            throw new IllegalArgumentException("http resource descriptor must not be null");
        } else {
            this.resourceDescriptor = resourceDescriptor;
        }
    }
}
