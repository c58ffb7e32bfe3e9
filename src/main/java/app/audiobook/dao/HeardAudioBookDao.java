/*
 * Declares lookup, existence check, insert, update and delete of heard-audio-book records keyed by
 * book id and user id. getLastHeardAudioBook takes the user id first, while the other keyed
 * methods take the book id first.
 */
package app.audiobook.dao;

import com.normeno.app.audio_book.model.HeardAudioBookModel;

public interface HeardAudioBookDao {

    HeardAudioBookModel getLastHeardAudioBook(
            int lastHeardAudioBookUserId,
            int lastHeardAudioBookId);

    boolean hasAudioBookPreviouslyHeard(int lastHeardAudioBookId, int lastHeardAudioBookUserId);

    long insertWithReplace(HeardAudioBookModel heardAudioBookModel);

    void deleteALastHeardBook(int lastHeardAudioBookId, int lastHeardAudioBookUserId);

    void updateLastHeardAudioBookModel(HeardAudioBookModel lastHeardAudioBookModel);
}
