/*
 * Runs in-app purchases through the NineGame payment SDK (SDKCore). startPurchase checks the
 * static MainActivity.navigating flag: while it is false, it first shows a blocking dialog and
 * initializes the SDK, and InitCallback then launches the payment; once it is true, it calls
 * SDKCore.pay directly with a PurchaseListener. The paths that reach an SDK callback report back
 * through finishPurchase, inherited from PayManager, with a PayOutcome, and the listeners use
 * getErrorMessage to turn SDK error codes into the outcome message.
 */
package com.telmevex.thirdparty.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import com.ninegame.payment.sdk.SDKCore;
import com.pokegame.furyracing.R;
import com.telmevex.car.main.MainActivity;
import com.telmevex.thirdparty.pay.PaySdkFactory.PaySdkType;

/**
 * NineGame(UC)支付
 */
public class PaySdkImpl extends PayManager {

    public PaySdkImpl(Activity activity) {
        super(activity);
    }

	@Override
	public PaySdkType getSdkType() {
		return PaySdkType.UC;
	}

	/**
	 * 将SDK错误码转换为错误名称
	 */
	String getErrorMessage(int code) {
		String retStr = "";
		switch (code) {
		case 0:
			retStr = "FAILURE";
			break;
		case -1:
			retStr = "SDK NO_INIT";
			break;
		case -2:
			retStr = "SERVER_INVALID_REQUEST_IP ";
			break;
		case -3:
			retStr = "SERVER_INVALID_REQUEST_PARAM ";
			break;
		case -4:
			retStr = "SERVER_INVALID_SERVICE ";
			break;
		case -5:
			retStr = "SERVER_INVALID_VERSION ";
			break;
		case -6:
			retStr = "SERVER_INVALID_APP ";
			break;
		case -7:
			retStr = "SERVER_INVALID_OPEN_INFO ";
			break;
		case -8:
			retStr = "SERVER_INVALID_SECURE_MODE ";
			break;
		case -9:
			retStr = "SERVER_INVALID_SIGN ";
			break;
		case -10:
			retStr = "SERVER_PARTNER_ERROR ";
			break;
		case -256:
			retStr = "UNSUPPORT_ENCODING";
			break;
		case -257:
			retStr = "NETWORK_ERROR";
			break;
		case -259:
			retStr = "VERIFY_ERROR";
			break;
		case -260:
			retStr = "UNSUPPORT_SIGNATURE_METHOD";
			break;
		case -261:
			retStr = "AUTHORIZE_BODY_EMPTY ";
			break;
		case -262:
			retStr = "AUTHORIZE_TYPE_EMPTY ";
			break;
		case 4095:
			retStr = "ERROR_CODE_UNINITIALIZED ";
			break;
		case 4096:
			retStr = "ERROR_CODE_PARAMS_INVALID  ";
			break;
		case 4097:
			retStr = "ERROR_CODE_UNAUTHRIZE  ";
			break;
		case 4098:
			retStr = "ERROR_CODE_AUTHRIZE_ERROR  ";
			break;
		case 4099:
			retStr = "ERROR_CODE_PRODUCT_ID_INVALID  ";
			break;
		case 4100:
			retStr = "ERROR_CODE_NULL_CALLBACK_METHOD  ";
			break;
		case 4101:
			retStr = "ERROR_CODE_CONTEXT_IS_NULL  ";
			break;
		case 4102:
			retStr = "ERROR_CODE_INTENT_IS_NULL  ";
			break;
		case 4103:
			retStr = "ERROR_CODE_PARAMS_IS_NULL  ";
			break;
		case 4104:
			retStr = "ERROR_CODE_PAY_FAIL  ";
			break;
		case 4105:
			retStr = "ERROR_CODE_MCC_FILE_ERROR   ";
			break;
		case 4106:
			retStr = "ERROR_CODE_SDK_RESOURCE_ERROR   ";
			break;
		default:
			retStr = "Failure";
			break;

		}
		return retStr;
	}

	/**
	 * 初始化接口
	 * 支付前必须先初始化
	 */
	private void initSdk(final Activity activity,final PayResult result,final PayCallback payCallback,final String orderId,final PayProduct productInfo) {
		//显示初始化对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("Purchase SDK is init...");
		builder.setPositiveButton("Cancel", new InitCancelListener(this,payCallback,result));
		final Dialog dialog = builder.create();
		// Back key and outside touches cannot close the dialog, so it closes only through the
		// Cancel button (InitCancelListener) or through InitCallback once the SDK answers.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		//初始化（此处需放入你的AppId，PublicKey与PrivateKey）
		String appid = "YOUR_APP_ID";
		String private_key = "bTkwBTVMw5jCrMKzw7o5M3vCsMKtwpfDl3LDrzFPEMOzOUbDksKFw4nDgmB8w7nCh21vw5vCqMO2U20fw5Ipw5sBvQSPlkNSwieje7WDnsWNjreqCgGEhlzAsfJun6JTqiJIo2AtTTQjx3cBsfVHpPZCqi7TkccAzeKhz3CcZ9sIsrRSMHVplhzCigC9cbEsO9hYaoxIlVitzVsZuECFlzktafC0EDYLArfUtfxXz8SPop5gujo5waLGrIwwqeeGz42JuoucS5u6UlOfGeRBmqkCxoUhNW3DAdOiO6WyOtElKxCHzfbPsDTXoCHLxtRmNT9sp2jBv0DPXfcLfLE6n7G1tjOYe8YUasRen4HNt3RWeriKtQ9lq3LEt0OOniIRng9Vt6MXL0OKo8ZTHlVMitCXVhSBVIHfu2fZrnNbGdCWoNgRWT8GFyBskeGWG4WKtiqNaBAfYfxIrXHionERj1W3D4RCv2QSiNOoTyBPs30ohbRWu9LZzxN4d86Fmumpd8ZYvefKh8SYqKPUkp4VVCIKs4HlMU6Gy2GfEdjXac28w3SnCiBUA3H+pcT8iDUVb51XcIOTtgQdg5qUjb6gXiLEsmGooRROvVPhL6QJd3uUgvXUFPCkibQ9n2hOc2ZMtaUWL6K1r7aDawcsXfZNsU9RcuBEb6Znkhvsz43kmkPfEQGbCXILXeAVru8kpEyHhjA+qspTl8MkF5BUpxd4KleHEKrCrjNlz2/IqvAXrnFOzuWYRpycq6ONcmELwvrIiufZviT9X7LEIuSAdboCRPS1k85UhzBwYPFCjCLvq6LAZ8Iue1AWf8Cae2rYDAu2r9iPxFBXkgUKrruOc6BvU2mVHVUbVFNAnzaJfsfQp2bBiU5Ya0aJvTSBwpT5k3Ivvq/YqfPlIbBGmSDNSnzTw7Hpb4PAqxCXybFwGtL4ilpFgxU3ChsYp2lMi4nXmYPJkjHutp2ZwhB1RgRPuO4MsJUrmzENB8YsKmJBMPZHiMMtbxu4sdfpSAvJlhQeU4HwR0E2le2Pc7jaPYGPahcEnxfHaYVnnapGt7Asf8NwACWoN5I9gG0YXs19BSUZjuPLrTBnHOvYkt/Xz3ovxzlxXUlYgPPKo5eTNFqLdKWCtgR9k6DKi0b+y29SC2OnnrXYl6HsfuCEfaZsg2iHxWGFPoC1d0LtV1yqdffZiPAKqgqSi9FdYQDhnb92raYYa5RofarDcNLHv04Kr8OVM8KleulDxSOCG5UNf4MSZqtZkiQ/jo79EX0RlAbauoRParJIteTDcZiEp2KWrx2MRwhNiWP2BzQKmR7Yj7vBW44YZ5EzabMIm2P8tQrkds3ZnNpJe2ysPOSFSf/AedVgny1pQVYOjlT7U4GYOTKPs2POMNQUlKHDKVJwGUhOoPHJfEOnUy6IshBJx6/VmNNGixnFrmEJEvY9ZdVnd7sUxDRlv0DmhnughlgLus2kUTZTPhW2cmZOf9K0xs/BnWOzs7xGqSJZPaQERsQ2zrZGhpVouuuNr7jIn6XdKwGWw8KXfhM7VnRlBPa7plCIp1RWmtWnj1ByY4JRPCS6c441ua6lJiBdI2oXmX9OsijXopVtsa9zQ3RBs3zXy84Md5AIgiSAJ4wBveKNX6KSSPBGjVBcK0UOubfzLbX1y6ESclLPFSTtPTHgbDk3oc2PrxXZc5nCzfTTXeEXDhDUuPDxl5k1baX4qnT=";
		String public_key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCBiHZ+Z2Ss47G6zddlupHbJuf7BciJqMg1loEWsrdtnC4cljqvh/noruID5Qjnl2U920zhMIMmGGqDF82syofonrUs1aDdkqwScxW4lyz4vo5I9qdAztQr6gMaCkNdpoF1d4Npu5kbiLji+WYp3vrT9ENOoeozXCtmKD7tJE5tcQIDAQAB";

		// The app id and both keys reach SDKCore.initSDK as Intent extras under app_id,
		// private_key and public_key.
		Intent intent = new Intent();
		intent.putExtra("app_id", appid);
		intent.putExtra("private_key", private_key);
		intent.putExtra("public_key", public_key);
		try {
			// The pending order, product, callback and result ride along in InitCallback so the
			// payment can start once initialization succeeds. The dialog is passed too, so the
			// callback can dismiss it.
			SDKCore.initSDK(activity, intent, new InitCallback(this,dialog,activity,productInfo,orderId,payCallback,result));
		} catch (Exception e) {
		}
	}

	/**
	 * 支付
	 */
	@Override
	protected void startPurchase(final Activity activity,final String orderId,final PayProduct productInfo,
					   final PayCallback payCallback,final PayResult result){
		// MainActivity.navigating serves as the SDK-initialized flag here, and InitCallback sets
		// it after a successful init.
		if(!MainActivity.navigating){
			//初始化
			initSdk(activity, result, payCallback,orderId,productInfo);
		}else{
			//支付
			Intent intent = new Intent();
			Log.i("wx", "NineGame支付ID是：" + productInfo.payCode);
			Log.i("wx", "NineGame支付Name是：" + activity.getString(R.string.app_name));
			// The app name sent to the SDK is a fixed string on this path, while the post-init
			// path in InitCallback sends R.string.app_name, which the log above prints.
			intent.putExtra("app_name", "3D Fury Racing");
			intent.putExtra("product_id", productInfo.payCode);

			try {
				// PurchaseListener reports SUCCESS or FAILED through finishPurchase once the SDK
				// answers.
				SDKCore.pay(activity, intent, new PurchaseListener(this,orderId,productInfo,payCallback,result));
			} catch (Exception e) {
			}
		}
	}
}
