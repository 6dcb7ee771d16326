/*
 * Registers three consumable star packs with gdx-pay's PurchaseSystem and passes purchase and
 * restore requests straight on to it. Both platform entry points run the same install, so the
 * offers and the observer are the same on Android and iOS. Install must come before any purchase
 * or restore request, since those go directly to PurchaseSystem.
 */
package com.telrelia.circles;

import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.PurchaseSystem;

/**
 * Sells the star packs through gdx-pay's PurchaseSystem. The platform's launcher sets the store's
 * purchase manager; the observer hears of every purchase and restore.
 */
public class InAppPurchaseSystem {

    public void initializeIAPForAndroid(PurchaseObserver observer) {
        install(observer);
    }

    public void initializeIAPForIOS(PurchaseObserver observer) {
        install(observer);
    }

    private void install(PurchaseObserver observer) {
        PurchaseManagerConfig config = new PurchaseManagerConfig();
        // As consumables, the packs can be bought again, each purchase adding its stars anew.
        config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier("com.example.game.star500"));
        config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier("com.example.game.star1250"));
        config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier("com.example.game.star5000"));
        PurchaseSystem.install(observer, config);
    }

    public void requestPurchase(String id) {
        PurchaseSystem.purchase(id);
    }

    public void requestPurchaseRestore() {
        PurchaseSystem.purchaseRestore();
    }
}
