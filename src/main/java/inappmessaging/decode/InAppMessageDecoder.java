/*
 * Converts protobuf message Content into an InAppMessage by switching on its details case. Banner,
 * modal, image-only and card messages each get their own builder. Any other case becomes an
 * UNSUPPORTED message whose action is null. Each branch copies only what is present: strings only
 * when non-empty, and sub-messages only when the matching has method is true. Text models go
 * through TextModel's builder, which throws IllegalArgumentException when the hex color is empty.
 * As a result, a title, body or button text without a color makes decoding throw.
 */
package inappmessaging.decode;

import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

import com.google.firebase.inappmessaging.MessagesProto;
import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Map;

import messaginglog.MessagingLogger;

/**
 * Decodes the {@link MessagesProto.Content} received from the server
 * into the {@link InAppMessage} model object.
 */
public class InAppMessageDecoder {
    public static InAppMessage decode(MessagesProto.Content messageRetrieved, String escapedMessageID, String escapedCampaignName, boolean isTest, Map<String, String> data){
        // The three checks throw NullPointerException with the given messages; data is not checked
        // and is passed on as given.
        Preconditions.checkNotNull(messageRetrieved, "FirebaseInAppMessaging content cannot be null.");
        Preconditions.checkNotNull(escapedMessageID, "FirebaseInAppMessaging campaign id cannot be null.");
        Preconditions.checkNotNull(escapedCampaignName, "FirebaseInAppMessaging campaign name cannot be null.");

        MessagingLogger.logd("Decoding message: " + messageRetrieved.toString());

        // One metadata object is built here and shared by the four supported branches.
        MessageMetadata messageMetadata =
                new MessageMetadata(escapedMessageID, escapedCampaignName, isTest);
        switch (messageRetrieved.getMessageDetailsCase()) {
            case BANNER:
                MessagesProto.BannerMessage banner = messageRetrieved.getBanner();
                BannerMessage.BannerMessageBuilder builder =
                        BannerMessage.builder();

                if (!TextUtils.isEmpty(banner.getBackgroundHexColor())) {
                    builder.setBackgroundHexColor(banner.getBackgroundHexColor());
                }

                if (!TextUtils.isEmpty(banner.getImageUrl())) {
                    builder.setImageData(
                            ImageData.builder().setImageUrl(banner.getImageUrl()).build());
                }

                // Banner and image-only actions carry only a URL, built through
                // createActionBuilder, and never a button.
                if (banner.hasAction()) {
                    builder.setAction(createActionBuilder(banner.getAction()).build());
                }

                if (banner.hasBody()) {
                    builder.setBody(createTextModel(banner.getBody()));
                }

                if (banner.hasTitle()) {
                    builder.setTitle(createTextModel(banner.getTitle()));
                }

                return builder.build(messageMetadata, data);
            case MODAL:
                MessagesProto.ModalMessage modal = messageRetrieved.getModal();
                ModalMessage.ModalMessageBuilder modalBuilder = ModalMessage.builder();

                if (!TextUtils.isEmpty(modal.getBackgroundHexColor())) {
                    modalBuilder.setBackgroundHexColor(modal.getBackgroundHexColor());
                }
                if (!TextUtils.isEmpty(modal.getImageUrl())) {
                    modalBuilder.setImageData(
                            ImageData.builder().setImageUrl(modal.getImageUrl()).build());
                }

                // A modal's button is read only when the modal has an action. A modal with a
                // button but no action gets no action at all.
                if (modal.hasAction()) {
                    modalBuilder.setAction(createAction(modal.getAction(), modal.getActionButton()));
                }

                if (modal.hasBody()) {
                    modalBuilder.setBody(createTextModel(modal.getBody()));
                }

                if (modal.hasTitle()) {
                    modalBuilder.setTitle(createTextModel(modal.getTitle()));
                }
                return modalBuilder.build(messageMetadata, data);
            case IMAGE_ONLY:
                MessagesProto.ImageOnlyMessage imageOnly = messageRetrieved.getImageOnly();
                ImageOnlyMessage.ImageOnlyMessageBuilder imageOnlyBuilder = ImageOnlyMessage.builder();

                if (!TextUtils.isEmpty(imageOnly.getImageUrl())) {
                    imageOnlyBuilder.setImageData(ImageData.builder().setImageUrl(imageOnly.getImageUrl()).build());
                }

                if(imageOnly.hasAction()){
                    imageOnlyBuilder.setAction(createActionBuilder(imageOnly.getAction()).build());
                }

                return imageOnlyBuilder.build(messageMetadata, data);
            case CARD:
                MessagesProto.CardMessage card = messageRetrieved.getCard();
                CardMessage.CardMessageBuilder cardMessageBuilder = CardMessage.builder();

                if(card.hasTitle()){
                    cardMessageBuilder.setTitle(createTextModel(card.getTitle()));
                }

                if(card.hasBody()){
                    cardMessageBuilder.setBody(createTextModel(card.getBody()));
                }

                if (!TextUtils.isEmpty(card.getBackgroundHexColor())) {
                    cardMessageBuilder.setBackgroundHexColor(card.getBackgroundHexColor());
                }

                // If only the button is set, getPrimaryAction returns the proto's default
                // instance. That gives an action with no URL that still carries the button. The
                // secondary action works the same way.
                if(card.hasPrimaryAction() || card.hasPrimaryActionButton()){
                    cardMessageBuilder.setPrimaryAction(createAction(card.getPrimaryAction(), card.getPrimaryActionButton()));
                }

                if(card.hasSecondaryAction() || card.hasSecondaryActionButton()){
                    cardMessageBuilder.setSecondaryAction(createAction(card.getSecondaryAction(), card.getSecondaryActionButton()));
                }

                if (!TextUtils.isEmpty(card.getPortraitImageUrl())) {
                    cardMessageBuilder.setPortraitImageData(ImageData.builder().setImageUrl(card.getPortraitImageUrl()).build());
                }

                if (!TextUtils.isEmpty(card.getLandscapeImageUrl())) {
                    cardMessageBuilder.setLandscapeImageData(ImageData.builder().setImageUrl(card.getLandscapeImageUrl()).build());
                }

                return cardMessageBuilder.build(messageMetadata, data);
            default:
                // The fallback message overrides getAction to return null, because it has no
                // content to take an action from.
                return new InAppMessage(
                        new MessageMetadata(escapedMessageID, escapedCampaignName, isTest),
                        MessageType.UNSUPPORTED, data){
                    @Override
                    public InAppAction getAction() {
                        return null;
                    }
                };
        }
    }

    /**
     * Empty text is left null, which is allowed, but an empty hex color makes build throw.
     */
    public static TextModel createTextModel(MessagesProto.Text text){
        TextModel.TextModelBuilder textModelBuilder =
                TextModel.builder();

        if (!TextUtils.isEmpty(text.getHexColor())) {
            textModelBuilder.setHexColor(text.getHexColor());
        }

        if (!TextUtils.isEmpty(text.getText())) {
            textModelBuilder.setText(text.getText());
        }

        return textModelBuilder.build();
    }

    /**
     *
     * @param action the Action object received from the server
     * @return a InApp Action builder that has the URL set to it when the action has one
     */
    public static InAppAction.InAppActionBuilder createActionBuilder(MessagesProto.Action action){
        InAppAction.InAppActionBuilder modelBuilderAction = InAppAction.builder();
        // When the URL is empty, the builder is returned without one, and the caller decides
        // whether to attach a button.
        if(!TextUtils.isEmpty(action.getActionUrl())){
            modelBuilderAction.setActionUrl(action.getActionUrl());
        }
        return modelBuilderAction;
    }

    public static InAppAction createAction(MessagesProto.Action action, MessagesProto.Button button){
        InAppAction.InAppActionBuilder modelBuilderAction = createActionBuilder(action);

        // Proto getters never return null, so an unset button appears as the default instance. A
        // button whose fields are all empty also equals the default and is skipped.
        if(!button.equals(MessagesProto.Button.getDefaultInstance())){
            //if button is not the default instance one
            //then it is initialized
            ButtonModel.ButtonModelBuilder buttonBuilder = ButtonModel.builder();
            if(!TextUtils.isEmpty(button.getButtonHexColor())){
                buttonBuilder.setButtonHexColor(button.getButtonHexColor());
            }
            // Builds the button text with the same empty-field rules as createTextModel; a text
            // with no hex color makes build throw.
            if(button.hasText()){
                TextModel.TextModelBuilder textBuilder = TextModel.builder();
                MessagesProto.Text buttonText = button.getText();
                if(!TextUtils.isEmpty(buttonText.getText())){
                    textBuilder.setText(buttonText.getText());
                }
                if(!TextUtils.isEmpty(buttonText.getHexColor())){
                    textBuilder.setHexColor(buttonText.getHexColor());
                }
                buttonBuilder.setText(textBuilder.build());
            }

            modelBuilderAction.setButton(buttonBuilder.build());
        }
        return modelBuilderAction.build();
    }
}
