package app.ui;

import com.belrito.base.model.Media;

import app.model.SocialAccount;
import io.realm.RealmList;
import io.swagger.client.model.MediaDto;
import io.swagger.client.model.SocialMediaAccountDto;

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

    /** A social media account of the initial data, at its place (1 or 2). */
    public static SocialAccount toSocialAccount(SocialMediaAccountDto dto, int id) {
        SocialAccount account = new SocialAccount();
        account.setId(id);
        account.setType(dto.getType());
        account.setUrl(dto.getUrl());
        account.setTitle(dto.getTitle());
        return account;
    }
}
