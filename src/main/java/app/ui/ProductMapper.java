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

    /** A storefront country (isoCode, name, currency). */
    public static app.model.Country mapCountry(ca.o_2.Node node) {
        app.model.Country country = new app.model.Country();
        country.code = (String) node.e("isoCode");
        country.name = (String) node.e("name");
        fa.a_2 currency = (fa.a_2) node.e("currency");
        country.currencyCode = currency == null ? null : (String) currency.e("isoCode");
        return country;
    }

    /** A storefront page; withBody keeps its text as the description. */
    public static app.model.PageInfo mapPage(ca.o_2.m8_2 node, boolean withBody) {
        app.model.PageInfo page = new app.model.PageInfo();
        page.setPageId(node.getId().a);
        page.setHandle((String) node.e("handle"));
        page.setTitle((String) node.e("title"));
        page.setUrl((String) node.e("onlineStoreUrl"));
        if (withBody) {
            page.setDescription((String) node.e("body"));
        }
        return page;
    }

    /** Storefront collections as the stored collections (id, handle, title, image). */
    public static java.util.List<model.CollectionInfo> mapLineItems(java.util.List<? extends ca.o_2.x7_2> nodes,
            io.swagger.client.model.StoreConfigDto storeConfig) {
        java.util.List<model.CollectionInfo> collections = new java.util.ArrayList<>();
        for (ca.o_2.x7_2 node : nodes) {
            if (node == null) {
                continue;
            }
            fa.a_2 collection = (fa.a_2) node;
            model.CollectionInfo info = new model.CollectionInfo();
            info.setId(node.getId().a);
            info.setHandle((String) collection.e("handle"));
            info.setTitle((String) collection.e("title"));
            fa.a_2 image = (fa.a_2) collection.e("image");
            if (image != null) {
                app.model.ArticleAuthorRealm picture = new app.model.ArticleAuthorRealm();
                picture.setUrl((String) image.e("url"));
                info.setImage(picture);
            }
            collections.add(info);
        }
        return collections;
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

    /** The checkout's applied gift cards as the stored ones, after those already held. */
    public static java.util.ArrayList<app.model.GiftCardRealm> toGiftCardModels(java.util.List<ca.o_2.Node> cards, java.util.ArrayList held) {
        java.util.ArrayList<app.model.GiftCardRealm> models = new java.util.ArrayList<>();
        if (held != null) {
            models.addAll(held);
        }
        for (ca.o_2.Node card : cards) {
            app.model.GiftCardRealm model = new app.model.GiftCardRealm();
            model.setId(card.getId().a);
            model.setLastCharacters((String) card.e("lastCharacters"));
            fa.a_2 balance = (fa.a_2) card.e("balance");
            if (balance != null) {
                model.setBalance((String) balance.e("amount"));
                model.setCurrency((String) balance.e("currencyCode"));
            }
            models.add(model);
        }
        return models;
    }

    /** A storefront product node (ProductService.NODE_FIELDS) as the app's product. */
    public static app.model.ProductInfo mapProduct(ca.o_2.d9_2 node) {
        return api.ProductService.toProduct(node);
    }
}
