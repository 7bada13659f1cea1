package com.belnevik.freefullmovies.connections;

import com.belnevik.freefullmovies.models.VideosListsModel;

import se.simbio.encryption.Encryption;

public class URLS {

    // Prefix of every category image name. It is hidden in EXTRAG and decrypted in two passes,
    // as AllElementsActivity does.
    public static final String IMAGE_URL = imageUrl();

    private static String imageUrl() {
        Encryption encryption = Encryption.getDefault(VideosListsModel.US.toString(), VideosListsModel.DE.toString(), new byte[16]);
        return encryption.decryptOrNull(encryption.decryptOrNull(VideosListsModel.EXTRAG.toString()));
    }
}
