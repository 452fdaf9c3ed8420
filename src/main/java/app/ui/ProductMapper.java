package app.ui;

import com.belrito.base.model.Media;

import io.realm.RealmList;
import io.swagger.client.model.MediaDto;

/** Turns backend and storefront answers into the stored models. */
public final class ProductMapper {
    private ProductMapper() {
    }

    /** A showcase medium as the one-entry list the models keep. */
    public static RealmList<Media> map(MediaDto dto) {
        Media media = new Media();
        media.setUrl(dto.e());
        media.setMediaType(dto.getType());
        return new RealmList<>(media);
    }
}
