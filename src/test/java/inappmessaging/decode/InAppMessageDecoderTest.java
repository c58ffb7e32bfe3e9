/*
 * Checks how in-app message protos are decoded into message models, both through the
 * factory-supplied decoder and through the static decode call. One test decodes a full modal and
 * follows each field into the model. Another shows that unset optional parts of a banner come back
 * null, and that empty content decodes to an unsupported message. It also shows that a colourless
 * text or a null campaign id stops the whole decode with a named exception. A last test covers the
 * display-limit builder, which refuses to build while properties are unset.
 */
package inappmessaging.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.google.firebase.inappmessaging.MessagesProto;
import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InAppMessageDecoderTest {

    /**
     * Sets both text and colour, because decoding a text without a colour throws, as the second
     * test shows.
     */
    private static MessagesProto.Text text(String value, String color) {
        return MessagesProto.Text.newBuilder().setText(value).setHexColor(color).build();
    }

    @Test
    public void decodesAModalWithItsButtonAndData() {
        Map<String, String> data = Collections.singletonMap("object_id", "17");
        MessagesProto.Content content = MessagesProto.Content.newBuilder()
                .setModal(MessagesProto.ModalMessage.newBuilder()
                        .setTitle(text("New book", "#000000"))
                        .setBody(text("Read it now", "#333333"))
                        .setBackgroundHexColor("#ffffff")
                        .setImageUrl("https://img.example/cover.png")
                        .setAction(MessagesProto.Action.newBuilder().setActionUrl("book_details").build())
                        .setActionButton(MessagesProto.Button.newBuilder()
                                .setButtonHexColor("#ff0000")
                                .setText(text("Open", "#ffffff")).build())
                        .build())
                .build();

        // The second argument comes back as the campaign id, and the map given last is passed into
        // the decoded message.
        InAppMessage message = DecoderFactory.create().get()
                .decode(content, "campaign-1", "Spring", false, data);

        assertEquals(MessageType.MODAL, message.getMessageType());
        // assertSame rather than assertEquals: the message must hold the very map given, not an
        // equal copy.
        assertSame(data, message.getData());
        assertEquals("campaign-1", message.getCampaignMetadata().getCampaignId());
        // The cast holds only because modal content decodes to a ModalMessage; any other content
        // case would throw ClassCastException here.
        ModalMessage modal = (ModalMessage) message;
        assertEquals("New book", modal.getTitle().getText());
        assertEquals("#333333", modal.getBody().getHexColor());
        assertEquals("https://img.example/cover.png", modal.getImageData().getImageUrl());
        assertEquals("book_details", message.getAction().getActionUrl());
        assertEquals("Open", message.getActionButton().getText().getText());
        assertEquals("#ff0000", message.getActionButton().getButtonHexColor());
    }

    @Test
    public void emptyFieldsAreSkippedAndUnknownContentIsUnsupported() {
        // A banner action carries only the URL; an empty image URL leaves no image.
        MessagesProto.Content banner = MessagesProto.Content.newBuilder()
                .setBanner(MessagesProto.BannerMessage.newBuilder()
                        .setTitle(text("Sale", "#000000"))
                        .setBackgroundHexColor("#eeeeee")
                        .setAction(MessagesProto.Action.newBuilder().setActionUrl("store").build())
                        .build())
                .build();
        // No body, image or button was set on this banner, so each of those getters is expected to
        // return null rather than an empty model.
        BannerMessage decoded = (BannerMessage) InAppMessageDecoder.decode(banner, "c", "n", true, null);
        assertNull(decoded.getImageData());
        assertNull(decoded.getBody());
        assertNull(decoded.getActionButton());
        assertEquals("store", decoded.getAction().getActionUrl());

        // A Content with no message case set decodes to an UNSUPPORTED message with no action
        // instead of throwing.
        InAppMessage unsupported = InAppMessageDecoder.decode(
                MessagesProto.Content.newBuilder().build(), "c", "n", false, null);
        assertEquals(MessageType.UNSUPPORTED, unsupported.getMessageType());
        assertNull(unsupported.getAction());

        // A text without a colour fails the whole decode.
        MessagesProto.Content colourless = MessagesProto.Content.newBuilder()
                .setBanner(MessagesProto.BannerMessage.newBuilder()
                        .setTitle(MessagesProto.Text.newBuilder().setText("Sale").build())
                        .setBackgroundHexColor("#eeeeee").build())
                .build();
        try {
            InAppMessageDecoder.decode(colourless, "c", "n", false, null);
            fail();
        } catch (IllegalArgumentException e) {
            // The message text is compared exactly, so rewording the decoder's error breaks this
            // test.
            assertEquals("Text model must have a color", e.getMessage());
        }
        try {
            // A null campaign id raises NullPointerException with its own message, even though the
            // banner content is otherwise valid.
            InAppMessageDecoder.decode(banner, null, "n", false, null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("FirebaseInAppMessaging campaign id cannot be null.", e.getMessage());
        }
    }

    @Test
    public void displayLimitNeedsEveryProperty() {
        DisplayLimit limit = DisplayLimit.builder()
                .setLimit(3).setLimiterKey("fiam").setTimeToLiveMillis(60000).build();
        assertEquals(3, limit.limit());
        assertEquals("fiam", limit.limiterKey());
        assertEquals(60000, limit.timeToLiveMillis());
        try {
            // Only the limit is set, with the limiter key and time to live left unset, so build is
            // expected to throw IllegalStateException.
            DisplayLimit.builder().setLimit(1).build();
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
