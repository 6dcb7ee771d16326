package com.telrelia.circles.stubs;

import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a phone's app store, not a real one: a gdx-pay PurchaseManager that a test installs
 * with PurchaseSystem.setManager. Purchases are unpaid unless the test sets it to pay, and a
 * restore gives back only what the test put in as owned.
 */
public class StubPurchaseManager implements PurchaseManager {
    private final List<String> owned = new ArrayList<>();
    private boolean paying;
    private PurchaseObserver observer;
    private PurchaseManagerConfig config;

    /**
     * Only a test's own call makes purchases paid.
     */
    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    public void addOwned(String identifier) {
        owned.add(identifier);
    }

    @Override
    public String storeName() {
        return "Stub";
    }

    @Override
    public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
        this.observer = observer;
        this.config = config;
        observer.handleInstall();
    }

    @Override
    public boolean installed() {
        return observer != null;
    }

    @Override
    public void dispose() {
        observer = null;
    }

    /**
     * Sells only the offers the game registered.
     */
    @Override
    public void purchase(String identifier) {
        if (config.getOffer(identifier) == null) {
            observer.handlePurchaseError(new IllegalArgumentException("No offer " + identifier));
        } else if (paying) {
            observer.handlePurchase(transaction(identifier));
        } else {
            observer.handlePurchaseCanceled();
        }
    }

    @Override
    public void purchaseRestore() {
        Transaction[] transactions = new Transaction[owned.size()];
        for (int i = 0; i < transactions.length; i++) {
            transactions[i] = transaction(owned.get(i));
        }
        observer.handleRestore(transactions);
    }

    @Override
    public Information getInformation(String identifier) {
        return Information.UNAVAILABLE;
    }

    private Transaction transaction(String identifier) {
        Transaction transaction = new Transaction();
        transaction.setIdentifier(identifier);
        transaction.setStoreName(storeName());
        return transaction;
    }
}
