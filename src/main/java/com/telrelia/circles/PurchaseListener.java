/*
 * Callback a screen implements to learn how many stars a purchase credited.
 */
package com.telrelia.circles;

public interface PurchaseListener {
	void onPurchased(int amountOfStars);
}
