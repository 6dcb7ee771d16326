/*
 * Runs the game's top level: create builds the shared asset manager and sprite batch, shows the
 * launch screen, starts a config download, and sets up in-app billing only on iOS or Android.
 * Purchases and restored transactions reach checkTransaction through a purchase observer, while
 * rewarded videos reach onRewarded. Both paths add stars to the total stored under "STAR_KEY" and
 * tell the current screen when it implements the matching listener interface. getAdListener falls
 * back to a stub that only logs when no listener was set.
 */
package com.telrelia.circles;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

public class MyGdxGame extends Game implements RewardListener  {
	private static final String TAG = MyGdxGame.class.getSimpleName();
	
	public static final String TITLE = "Circle Game";
	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;
	public static boolean SOUND = true;
	
	public SpriteBatch batch;
	private AssetManager assetManager;
	private InAppPurchaseSystem inAppPurchaseSystem;	
	private AdListener adListener;
	
	public MyGdxGame() {}
	
	public void setAdListener(AdListener listener) {
		adListener = listener;
	}
	
	/**
	 * Builds the logging stub lazily and keeps it, so callers never receive null; a later
	 * setAdListener call replaces the stub.
	 */
	public AdListener getAdListener() {
		if(adListener == null) {
			Gdx.app.log("MyGdxGame", "Ad listener is null");
			adListener = new AdListener() {
				@Override
				public void showAd(AdType adType) {
					Gdx.app.log("Advertisement", "Showing " + adType.name());
				}
				
				@Override
				public void prepare(AdType adType) {
				}
				
				@Override
				public void hideAd() {
					Gdx.app.log("Advertisement", "Hiding");
				}
			};
		}
		
		return adListener;
	}
	
	@Override
	public void create () {
		assetManager = new AssetManager();
		batch = new SpriteBatch();
		// Lets the Back key reach the game instead of closing the app.
		Gdx.input.setCatchBackKey(true);

		setScreen(new LaunchScreenState(this));
		
		Backend.getInstance().downloadConfig();
		
		// On any other platform inAppPurchaseSystem stays null, so both purchase-system getters
		// return null.
		if(Gdx.app.getType() == Application.ApplicationType.iOS) {
			initializeInAppBillingForIOS();
		} else if(Gdx.app.getType() == Application.ApplicationType.Android) {
			initializeInAppBillingForAndroid();
		}
	}
	
	/**
	 * Matches on the prefix only, so "de-AT" gives German and any unmatched code gives English;
	 * the code must be non-null.
	 */
	public void initDictionary(String languageCode) {
		if(languageCode.startsWith("tr")) {
			Dictionary.init(Dictionary.Language.TURKISH);
		} else if(languageCode.startsWith("de")) {
			Dictionary.init(Dictionary.Language.GERMAN);
		} else {
			Dictionary.init(Dictionary.Language.ENGLISH);
		}
	}

	public AssetManager getAssetManager() {
		return assetManager;
	}
	
	public void initializeInAppBillingForAndroid() {
		inAppPurchaseSystem = new InAppPurchaseSystem();
		// Android passes true, so handleInstall restores earlier purchases once billing is
		// installed; iOS passes false and does not restore automatically.
		PurchaseObserver purchaseObserver = createPurchaseObserver(true);
		inAppPurchaseSystem.initializeIAPForAndroid(purchaseObserver);
	}

	public void initializeInAppBillingForIOS() {
		inAppPurchaseSystem = new InAppPurchaseSystem();
		PurchaseObserver purchaseObserver = createPurchaseObserver(false);
		inAppPurchaseSystem.initializeIAPForIOS(purchaseObserver);
	}
	
	public InAppPurchaseSystem getPurchaseSystem() {
		return inAppPurchaseSystem;
	}
	
	/**
	 * Every error and cancel callback only logs; only handlePurchase and handleRestore credit
	 * stars.
	 */
	private PurchaseObserver createPurchaseObserver(final boolean restorePurchaseAfterInstall) {
		PurchaseObserver observer = new PurchaseObserver() {
			@Override
			public void handlePurchase (Transaction transaction) {
				Gdx.app.log(TAG, "Purchasing: " + transaction.toString());
				checkTransaction(transaction.getIdentifier());
			}

			@Override
			public void handlePurchaseError (Throwable e) {
				String msg = "Handle purchase error: " + e.getMessage();
				Gdx.app.error(TAG, msg);
			}
			
			@Override
			public void handlePurchaseCanceled() {
				String msg = "Purchase canceled by the user";
				Gdx.app.error(TAG, msg);
			}

			@Override
			public void handleInstallError (Throwable e) {
				String msg = "PurchaseObserver: handleInstallError!: " + e.getMessage();
				Gdx.app.error(TAG, msg);
			}

			@Override
			public void handleRestore (Transaction[] transaction) {
				Gdx.app.log(TAG, "Restoring transactions - length: " + transaction.length);
				// Each restored transaction is credited through checkTransaction exactly like a
				// new purchase.
				for (int i = 0; i < transaction.length; i++) {
					checkTransaction(transaction[i].getIdentifier());
				}
			}

			@Override
			public void handleRestoreError (Throwable e) {
				String msg = "PurchaseObserver: handleRestoreError!: " + e.getMessage();
				Gdx.app.error(TAG, msg);
			}

			@Override
			public void handleInstall () {
				Gdx.app.log(TAG, "handleInstall successfully..");
				if(restorePurchaseAfterInstall) {
					// The field is already assigned at this point, because both initializers set
					// it before passing the observer to the purchase system.
					inAppPurchaseSystem.requestPurchaseRestore();
				}
			}
		};
		
		return observer;
	}
	
	/**
	 * Maps the product ID to a star count; an unknown ID gives 0, so the screen is told 0 and the
	 * stored total is unchanged. For example, star1250 with 300 stored saves 1550. The screen is
	 * notified before the save, and the method always returns true.
	 */
	protected boolean checkTransaction(String ID) {
		String msg = "Item " + ID + " was bought";
		Gdx.app.log(TAG, msg);
		int amountOfStars = 0;
		
		if(ID.equals("com.example.game.star500")) {
			amountOfStars = 500;
		} else if(ID.equals("com.example.game.star1250")) {
			amountOfStars = 1250;
		} else if(ID.equals("com.example.game.star5000")) {
			amountOfStars = 5000;
		}
		
		if(getScreen() instanceof PurchaseListener) {
			PurchaseListener listener = (PurchaseListener)getScreen();
			listener.onPurchased(amountOfStars);
		}
		
		PreferenceHandler.saveInt("STAR_KEY", PreferenceHandler.getInt("STAR_KEY", 0) + amountOfStars);
		
		return true;
	}

	public Config getConfig() {
		return Config.getConfig();
	}
	
	@Override
	public void dispose() {
		// Game.dispose hides the current screen first, so the screen stops using the batch and
		// assets before they are released.
		super.dispose();
		assetManager.dispose();
		batch.dispose();
	}

	public InAppPurchaseSystem getInAppPurchaseSystem() {
		return inAppPurchaseSystem;
	}
	
	@Override
	public void onRewarded() {
		// The amount comes from the downloaded config; unlike purchases, the stars are saved
		// before the screen is asked to animate them.
		int amountOfStars = Config.getConfig().getRewardCountPerVideo();
		PreferenceHandler.saveInt("STAR_KEY", PreferenceHandler.getInt("STAR_KEY", 0) + amountOfStars);
		
		if(getScreen() instanceof RewardAnimationListener) {
			RewardAnimationListener listener = (RewardAnimationListener)getScreen();
			listener.showRewardAnimation(amountOfStars);
		}
	}
}
