/*
 * Chooses and builds the PayManager for the current build. createSdk resolves the configured
 * GameConfig.paySdkType, mapping AUTO to a type taken from the SIM card operator, then
 * instantiates the manager for that type. Only PAYPAL, FREE and UC produce a manager, and any
 * other resolved type throws.
 */
package com.telmevex.thirdparty.pay;

import android.app.Activity;
import android.content.Context;

import com.telmevex.android.AndroidUtils;
import com.telmevex.car.config.GameConfig;

public class PaySdkFactoryImpl extends PaySdkFactory {
	
	/**
	 * Types other than the three cases end in a RuntimeException naming the type.
	 */
	private static PayManager createSdkFor(Activity activity, PaySdkType paySdkType) {
		PayManager sdk = null;
		switch(paySdkType) {
		case PAYPAL:
			sdk = new PayPalPayManager(activity);
			break;
		case FREE:
			sdk = new FreePayManager(activity);
			break;
		case UC:
			sdk = new PaySdkImpl(activity);
			break;
		default:
			throw new RuntimeException("错误的计费sdk类型: " + paySdkType);
		}
		return sdk;
	}
	
	public static String getChannelId(Context context) {
		return GameConfig.channelId;
	}
	
	/**
	 * A CMCC or CTCC card maps to MM and CUCC maps to LianTong, while any other card value throws;
	 * non-AUTO types are returned unchanged.
	 */
	private static PaySdkType resolveSdkType(Activity activity) {
		PaySdkType paySdkType = GameConfig.paySdkType;
		switch(paySdkType) {
		case AUTO:
            //根据sim卡识别
			AndroidUtils.Simcard card = AndroidUtils.getSimcard(activity);
            switch(card) {
            case CMCC:
                paySdkType = PaySdkType.MM;
                break;
            case CUCC:
            	paySdkType = PaySdkType.LianTong;
                break;
            case CTCC:
            	paySdkType = PaySdkType.MM;
                break;
            default:
            	throw new RuntimeException("错误的sim卡类型：" + card);
            }
            break;
		default:
			break;
		}
		return paySdkType;
	}

	@Override
	public PayManager createSdk(Activity activity) {
		return createSdkFor(activity, resolveSdkType(activity));
	}

	@Override
	public void exit(Activity activity, ExitCallback exitCallback) {
		// Both branches call onExitComplete, so exit finishes at once whatever the configured
		// type.
		PaySdkType paySdkType = GameConfig.paySdkType;
		switch(paySdkType) {
		case FREE:
			exitCallback.onExitComplete();
			break;
		default:
			exitCallback.onExitComplete();
			break;
		}
	}

}
