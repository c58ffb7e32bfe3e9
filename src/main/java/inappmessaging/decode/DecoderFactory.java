package inappmessaging.decode;

import inject.InstanceFactory;

/**
 * Static factory to create a {@link InAppMessageDecoder} instance for
 * any objects that might need it
 */
public final class DecoderFactory implements InstanceFactory<InAppMessageDecoder> {

    /**
     * Always returns the one shared factory. The holder class creates it lazily on first access.
     */
    public static DecoderFactory create() {
        return DecoderFactoryHolder.INSTANCE;
    }

    public static InAppMessageDecoder newInstance() {
        return new InAppMessageDecoder();
    }

    @Override
    public InAppMessageDecoder get() {
        return newInstance();
    }

    public static final class DecoderFactoryHolder {
        public static final DecoderFactory INSTANCE = new DecoderFactory();
    }
}
