/*
 * Hosts a game engine view in a full-screen activity and lays native overlays over it: a web page
 * panel, an invite poster with a QR code, a bottom banner ad and a rewarded video ad. onCreate
 * calls initEngine, whose first run in a process sets up the ad SDK and opens a splash activity,
 * while a later run builds the engine view and the two overlay containers. The static methods then
 * work through shared static fields such as man, ViewContainer, bannerContainer, webv and the
 * bitmaps, so they need that later run to have happened, and each posts its view changes to the UI
 * thread. The update check reads assets/config.ini and, when it reports 1, calls initEngine again.
 */
package demo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.yqljdb.lssw.ad.R;

import java.io.InputStream;
import java.util.List;
import java.util.UUID;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;
import layaair.game.config.config;

public class MainActivity extends Activity {
	public static final int AR_CHECK_UPDATE = 1;	//检测更新
	/**
	 * Set only in the engine branch of initEngine; the lifecycle callbacks reach it only once
	 * isLoad is true.
	 */
	private IPlugin mPlugin = null;	
	private IPluginRuntimeProxy mProxy = null;
	/**
	 * Becomes true once the engine view is in place, and it gates every call from the lifecycle
	 * methods into mPlugin.
	 */
	boolean isLoad = false;
	boolean isExit = false;
	/**
	 * Added after bannerContainer, so it is drawn above the banner; shareView, showView,
	 * showhtmlView and getOnlyId each clear it before adding their own views.
	 */
	public static RelativeLayout ViewContainer;//视图容器界面
	public static RelativeLayout bannerContainer;
	/**
	 * Full-screen pixel size read from the display metrics in initEngine; the logo and web pages
	 * are sized to it.
	 */
	public static int ViewWidth,ViewHeight;//视图容器宽高
	public static ImageView back_bg;
	public static WebView webv;
	public static Bitmap backImg,inviteBg,invitePoster,logoImg;//backImgBg 顶部背景图 //backBgHeight 顶部高度
	public static int share_id;
	public static Bitmap backImgBg;
	/**
	 * The activity every static method uses as context and UI-thread target; it is assigned only
	 * in the engine branch of initEngine, so those methods need that branch to have run.
	 */
	public static Activity man;
	/**
	 * Pixel height of the header strip in showhtmlView: it is both the page's top margin and half
	 * the scaled header bitmap's height.
	 */
	public static int backBgHeight = 60;
	/**
	 * Static, so it outlives one activity instance: false selects the ad and splash branch of
	 * initEngine, true the engine branch.
	 */
	public static boolean  showOpenVideo = false;
	/**
	 * Written by showView and showhtmlView before they post to the UI thread; the posted code
	 * reads whatever values are present when it runs.
	 */
	public static String view_param,url_html;
	public static double view_id;

	/**
	 * Appended to the text of view_id before hashing in showView, and the hash ends the page URL.
	 */
	public static final String key="SIGN_KEY_PLACEHOLDER";
	public static ClipboardManager cm;
	private static EditText mEtWidth;
	private static EditText mEtHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content view is set, and initEngine sets
		// one later in this same call.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Hands this instance to JSBridge before any view is built.
		JSBridge.mMainActivity=this;
		initEngine();
	}
	/**
	 * Runs one of two phases chosen by the static showOpenVideo flag. The first call flips the
	 * flag, sets up the ad SDK and its native loader, asks for the permissions the SDK wants and
	 * opens SplashDialog; any later call in the same process builds the engine view, the overlay
	 * containers and the shared bitmaps.
	 */
	public void initEngine() {
        if(!showOpenVideo){
			// 首次进入：初始化广告SDK并显示开屏页
			showOpenVideo=true;
			TTAdManagerHolder.init(this);
			// mTTAdNative is static, created only here and used later by loadExpressAd and loadAd,
			// so the ad loaders depend on this first phase having run.
			mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
			//请求广告对应的权限，获取better的广告
			TTAdManagerHolder.get().requestPermissionIfNecessary(this);
			Intent intent = new Intent(this, SplashDialog.class);
			startActivity(intent);
			cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
		}else{
			//实例化RuntimeProxy实现封装Runtime
			mProxy = new RuntimeProxy(this);		
			// The proxy and both options are set before game_plugin_init, and game_plugin_get_view
			// is called only after init.
			mPlugin = new GameEngine(this);
			//设置RuntimeProxy
			mPlugin.game_plugin_set_runtime_proxy(mProxy);
			//设置是否使用本地引擎，默认true为本地，设置为false将使用远端引擎
			mPlugin.game_plugin_set_option("localize","true");
			//设置入口文件URL，相对路径为apk包内逻辑URL，支持自定义URL
			mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
			//初始化游戏引擎，必须调用的前置操作
			mPlugin.game_plugin_init(0x3);
			//获取游戏视图
			setContentView(mPlugin.game_plugin_get_view());
			//是否运行中标示
			isLoad = true;

			// One full-size params object serves both containers; the container added later lies
			// on top, so pages and posters cover the banner.
			RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
			bannerContainer = new RelativeLayout(this);
			addContentView(bannerContainer, p1);

			ViewContainer = new RelativeLayout(this);
			addContentView(ViewContainer, p1);//添加视图容器

			DisplayMetrics dm = new DisplayMetrics();//获取设备宽高
			this.getWindowManager().getDefaultDisplay().getMetrics(dm);

			ViewWidth=dm.widthPixels;
			ViewHeight=dm.heightPixels;

			// Each cast assumes the resource decodes as a BitmapDrawable; any other drawable type
			// would throw ClassCastException here.
			Drawable inviteBgDrawable =getResources().getDrawable(R.drawable.invite);
			inviteBg = ((BitmapDrawable) inviteBgDrawable).getBitmap();//转换bitmap
			Drawable backImgDrawable = getResources().getDrawable(R.drawable.back);
			backImg = ((BitmapDrawable) backImgDrawable).getBitmap();

			Drawable backImgBgDrawable=getResources().getDrawable(R.drawable.img_topbg);
			backImgBg = ((BitmapDrawable) backImgBgDrawable).getBitmap();

			Drawable logoImgDrawable =getResources().getDrawable(R.drawable.layabox);
			logoImg = ((BitmapDrawable) logoImgDrawable).getBitmap();


			man = this;
			// Asks for phone-state access early so getOnlyId can read the device and SIM
			// identifiers; the answer returns through onRequestPermissionsResult under
			// REQUEST_READ_PHONE_STATE.
			if (ActivityCompat.checkSelfPermission(man, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(man, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
			}


			// The logo fills the whole screen over the game view until something clears
			// ViewContainer, such as getOnlyId or one of the view methods.
			ImageView logoView = new ImageView(man);
			logoView.setImageBitmap(logoImg);
			RelativeLayout.LayoutParams params1=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			params1.height=ViewHeight;
			params1.width=ViewWidth;
			params1.setMargins(0, 0, 0, 0);
			params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
			ViewContainer.addView(logoView,params1);

			cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);//声明一个剪贴板管理器对象,

		}

	}



	/**
	 * The double id is cast to int, so 42.9 becomes uid=42 in the link. The poster built here is
	 * the image share later saves and sends, so share needs a prior shareView call.
	 */
	public static void shareView(double id){
		share_id=(int)id;
		man.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ViewContainer.removeAllViews();//移除所有视图
				// A 400x400 QR code of the invite link carrying the uid, merged onto inviteBg.
				// invitePoster is kept for later share() calls.
				Bitmap qrBitmap = ZXingUtils.createQRImage("http://invite.example/down.html"+"?uid="+share_id+"&pf=az", 400, 400);//创建二维码
				invitePoster = ZXingUtils.mergeBitmap(inviteBg, qrBitmap);//合并图
				ImageView image = new ImageView(man);
				image.setImageBitmap(invitePoster);
				Log.e("","w:"+ViewWidth+"w1:"+invitePoster.getWidth());
				RelativeLayout.LayoutParams params1=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				params1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE); //标识居中显示。
				// Places the poster 160 px below the container top while the layout rule centres
				// it horizontally.
				image.setY(160);
				image.setLayoutParams(params1);
				try {
					ViewContainer.addView(image);
				}catch (Exception e){
					e.printStackTrace();
					Log.e("","ERR!!!!!: "+e.getMessage());
				}
			}

		});
	}

	public static void closeView(){
		man.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ViewContainer.removeAllViews();//移除所有视图
				// The banner view leaves the layout, while mTTAd keeps its reference to the ad.
				bannerContainer.removeAllViews();
				// The page went with the views, so the next showView or showhtmlView builds a new one.
				if (webv != null) {
					webv.destroy();
					webv = null;
				}
			}

		});
	}

	public static void showView(String url,double view_id_t){
		view_param = url;
		view_id = view_id_t;
		man.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ViewContainer.removeAllViews();//移除所有视图
				// A WebView is built only when none exists. The back button and closeView destroy it
				// and set webv to null so the next call builds a fresh one.
				if (null == webv){
					webv = new WebView(man);
					// Every link followed inside the page is loaded in this same WebView, and
					// returning true keeps the system from handing it to another app.
					webv.setWebViewClient(new WebViewClient() {
						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String url)
						{
							view.loadUrl(url);
							return true;
						}
					});
					WebSettings webSettings = webv.getSettings();
					webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
					webSettings.setJavaScriptEnabled(true);//支持js
					webSettings.setSupportZoom(true);//支持缩放
					webSettings.setBuiltInZoomControls(true);//启用内置缩放控件
					webSettings.setUseWideViewPort(true);//支持viewport
					webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
					webSettings.setAppCacheEnabled(false);//关闭缓存
					webSettings.setDomStorageEnabled(true);
					// view_id is a double, so its text carries a fraction: view_id_t 12 gives
					// "12.0" followed by key as the input to MD5Utils.encode. The result is
					// appended straight after view_param with no separator.
					String sign=MD5Utils.encode(view_id+key);
					String signedUrl = "https://portal.example/app"+view_param+sign;

					Log.e("",signedUrl);
					webv.loadUrl(signedUrl);
					ViewContainer.addView(webv);
					// getLayoutParams returns the params the RelativeLayout parent assigned during
					// addView, so the size is set after adding and the cast matches that parent.
					RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) webv.getLayoutParams();
					params.height=ViewHeight;
					params.width=ViewWidth;

					webv.setLayoutParams(params);

					// The back image sits at the container's top-left over the page; besides
					// closeView, tapping it is what removes the page.
					ImageView backImgView = new ImageView(man);
					backImgView.setImageBitmap(backImg);
					ViewContainer.addView(backImgView);
					backImgView.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// Destroying and nulling webv lets the next showView or showhtmlView
							// build a fresh page; the image then removes itself.
							webv.clearHistory();//清除历史记录
							ViewContainer.removeView(webv);
							webv.destroy();
							webv=null;
							ViewContainer.removeView(backImgView);
						}
					});
				}
			}
		});
	}



	/**
	 * Loads url exactly as given, with no signature, below a header strip; the WebView is set up
	 * with the same settings and link handling as in showView.
	 */
	public static void showhtmlView(String url,double view_id_t){
		url_html = url;
		view_id = view_id_t;
		man.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ViewContainer.removeAllViews();//移除所有视图
				if (null == webv){
					webv = new WebView(man);
					webv.setWebViewClient(new WebViewClient() {
						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String url)
						{
							view.loadUrl(url);
							return true;
						}
					});
					WebSettings webSettings = webv.getSettings();
					webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
					webSettings.setJavaScriptEnabled(true);//支持js
					webSettings.setSupportZoom(true);//支持缩放
					webSettings.setBuiltInZoomControls(true);//启用内置缩放控件
					webSettings.setUseWideViewPort(true);//支持viewport
					webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
					webSettings.setAppCacheEnabled(false);//关闭缓存
					webSettings.setDomStorageEnabled(true);

					Log.e("",url_html);

					webv.loadUrl(url_html);
					ViewContainer.addView(webv);
					RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) webv.getLayoutParams();
					params.height=ViewHeight;
					params.width=ViewWidth;
					// A top margin of backBgHeight, 60 px by default, leaves room for the visible
					// half of the header.
					params.topMargin= backBgHeight;
					webv.setLayoutParams(params);

					// The header bitmap is scaled to the screen width and 2*backBgHeight px tall,
					// 120 px with the default of 60; its lower half shows above the page.
					Bitmap headerBitmap = Bitmap.createScaledBitmap(backImgBg,ViewWidth,backBgHeight*2,true);
					ImageView headerView = new ImageView(man);
					headerView.setImageBitmap(headerBitmap);
					ViewContainer.addView(headerView);
					headerView.setY(-backBgHeight);
					// Kept in a static field so the back handler can remove the header along with
					// the page.
					back_bg = headerView;

					ImageView backImgView = new ImageView(man);
					backImgView.setImageBitmap(backImg);
					ViewContainer.addView(backImgView);
					backImgView.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							webv.clearHistory();//清除历史记录
							ViewContainer.removeView(webv);
							webv.destroy();
							webv=null;
							ViewContainer.removeView(backImgView);
							ViewContainer.removeView(back_bg);
							back_bg = null;
						}
					});
				}
			}
		});
	}


	/**
	 * platform picks the target: 1, 2 and 3 are fixed share activities, 4 the package found among
	 * launcher activities, 5 does nothing. Any other value reaches the send below with empty
	 * package and class names.
	 */
	public static void share(double platform, double uid) {
		String packageName = "";
		String className = "";
		if (platform==1){
			//QQ
			if(!PlatformUtil.isInstallApp(man, "com.tencent.mobileqq")){
				Toast.makeText(man,"您需要安装QQ客户端",Toast.LENGTH_LONG).show();
				return;
			}
			packageName = "com.tencent.mobileqq";
			className = "com.tencent.mobileqq.activity.JumpActivity";
		}else if (platform==2){
			//微信好友
			if(!PlatformUtil.isInstallApp(man, "com.tencent.mm")){
				Toast.makeText(man,"您需要安装微信客户端",Toast.LENGTH_LONG).show();
				return;
			}
			packageName = "com.tencent.mm";
			className = "com.tencent.mm.ui.tools.ShareImgUI";
		}else if(platform==3){
			//微信朋友圈
			if(!PlatformUtil.isInstallApp(man, "com.tencent.mm")){
				Toast.makeText(man,"您需要安装微信客户端",Toast.LENGTH_LONG).show();
				return;
			}
			packageName = "com.tencent.mm";
			className = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
		}else if(platform==4){
			//微博
			man.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(PlatformUtil.isInstallApp(man, "com.sina.weibo")){
						String appPackage=null;
						Intent intent = new Intent(Intent.ACTION_MAIN, null);
						intent.addCategory(Intent.CATEGORY_LAUNCHER);
						// Lists every launcher activity on the device and keeps those of the
						// target package by name. Each match reuses intent, turning it into an
						// image send aimed at that activity, so a package with several launcher
						// entries gets several starts.
						List<ResolveInfo> resolves = man.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
						Log.e("","!!!!!"+resolves);
						for (ResolveInfo info : resolves) {
							appPackage= info.activityInfo.applicationInfo.packageName;
							Log.e("","ClassName1"+appPackage);
							if ("com.sina.weibo".equals(appPackage)) {
								Log.e("","ClassName2"+info.activityInfo.name);
								if (info == null) {
									Toast.makeText(man,"您需要安装sina客户端",Toast.LENGTH_LONG).show();
									return;
								}
								Log.e("","ClassName3"+info.activityInfo.name);
								intent.setClassName("com.sina.weibo", info.activityInfo.name);
								// insertImage writes invitePoster into the shared image store on
								// each call and returns its content URI as text, which is parsed
								// for the stream extra.
								Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(man.getContentResolver() ,invitePoster, null, null));
								intent.setAction(Intent.ACTION_SEND);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.setType("image/*");
								intent.putExtra(Intent.EXTRA_STREAM, imageUri);
								man.startActivity(intent);
							}
						}
					}else{
						Toast.makeText(man,"您需要安装sina客户端",Toast.LENGTH_LONG).show();
					}
				}

			});
			return;
		}else if (platform==5){
			//下载图片
			Log.e("","下载图片");
			return;
		}
		// Every exception in this block is swallowed, including a missing target activity or a
		// missing invitePoster.
		try {
			// Reached for options 1 to 3 and for any unmatched value; the poster is saved again on
			// every call.
			Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(man.getContentResolver(), invitePoster, null, null));
			Intent share_intent = new Intent();
			share_intent.setAction(Intent.ACTION_SEND);  // 设置分享行为
			share_intent.putExtra(Intent.EXTRA_STREAM, imageUri);//图片目录
			share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			share_intent.setType("image/*");  // 设置分享内容的类型
			// Names the exact activity, and createChooser then wraps this single-target intent.
			share_intent.setComponent(new ComponentName(packageName, className));  //指定分享目标
			man.startActivity(Intent.createChooser(share_intent, "Share"));
		}catch (Exception e){
		}
		}


	/**
	 * Set just before render so the render callbacks can log the elapsed milliseconds.
	 */
	private static long startTime = 0;
	/**
	 * Shared by the banner and reward download listeners: the first active-download event shows
	 * one toast and sets it, and only the reward listener's onIdle sets it back to false.
	 */
	private static boolean mHasShowDownloadActive = false;
	private static String m_ban_id;
	private static TTAdNative mTTAdNative;
	private static TTNativeExpressAd mTTAd;

	/**
	 * Requests up to three banner ads for codeId on the UI thread; only the first ad returned is
	 * rendered, and bindAdListener puts it into bannerContainer once rendering succeeds.
	 */
	public static void  loadExpressAd(String codeId){
		m_ban_id = codeId;
		man.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				bannerContainer.removeAllViews();//移除所有视图
				// The height stays 0 when the height field cannot be read or parsed; the accepted
				// width is always 720.
				float h = 0;
				
				try {
					h = Float.parseFloat(mEtHeight.getText().toString());
				}catch (Exception e){
					
				}

				AdSlot adSlot = new AdSlot.Builder()
						.setCodeId(m_ban_id) //广告id
						.setSupportDeepLink(true)
						.setAdCount(3) //请求广告数(1-3)
						.setExpressViewAcceptedSize(720, h)
						.setImageAcceptedSize(600, 300)
						.build();

				mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

					@Override
					public void onError(int code, String message) {
						Log.e("错误返回","load error : " + code + ", " + message);
						TToast.show(man,"load error : " + code + ", " + message);
						bannerContainer.removeAllViews();//移除所有视图
					}

					@Override
					public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
						// An empty or null list ends the request with the banner container already
						// cleared.
						if (ads == null || ads.size() == 0) {
							return;
						}

						mTTAd = ads.get(0);
						// 30*1000 ms, so the banner rotates every 30 s.
						mTTAd.setSlideIntervalTime(30*1000);

						bindAdListener(mTTAd);
						startTime = System.currentTimeMillis();
						mTTAd.render();
					}
				});
			}
		});
	}

	/**
	 * Attaches the click, show and render callbacks to ad, and download callbacks as well for
	 * download-type ads; render success is the only point where the ad view enters the layout.
	 */
	public static void bindAdListener(TTNativeExpressAd ad) {
		ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
			@Override
			public void onAdClicked(View view, int type) {
				TToast.show(man,"广告被点击");
			}

			@Override
			public void onAdShow(View view, int type) {
				TToast.show(man,"广告展示");
			}

			@Override
			public void onRenderFail(View view, String msg, int code) {
				Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
				TToast.show(man, msg + " code:" + code);
			}

			@Override
			public void onRenderSuccess(View view, float width, float height) {
				Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
				//返回view的宽高 单位 dp
				bannerContainer.removeAllViews();//移除所有视图
				RelativeLayout.LayoutParams params1=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

				if(JSBridge.isshowbanner)
				{
					params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);  
					bannerContainer.addView(view, params1);
					JSBridge.isshowbanner=true;
				}
			}
		});

		// Download callbacks are attached only when the ad's interaction is an app download.
		if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
			return;
		}
		ad.setDownloadListener(new TTAppDownloadListener() {
			@Override
			public void onIdle() {
			}

			@Override
			public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
				if (!mHasShowDownloadActive) {
					mHasShowDownloadActive = true;
					TToast.show(man, "下载中，点击暂停", Toast.LENGTH_LONG);
				}
			}

			@Override
			public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
				TToast.show(man, "下载暂停，点击继续", Toast.LENGTH_LONG);
			}

			@Override
			public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
				TToast.show(man, "下载失败，点击重新下载", Toast.LENGTH_LONG);
			}

			@Override
			public void onInstalled(String fileName, String appName) {
				TToast.show(man, "安装完成，点击图片打开", Toast.LENGTH_LONG);
			}

			@Override
			public void onDownloadFinished(long totalBytes, String fileName, String appName) {
			}
		});
	}

	private static TTRewardVideoAd mttRewardVideoAd;
	static String Ad_codeId;
	/**
	 * Loads and then plays a rewarded video for codeId; the code id is kept statically so the
	 * close handler can report it.
	 */
	public static void loadAd(String codeId)
	{
		Ad_codeId = codeId;
		man.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Asks for a horizontal video with one reward item and an empty user id.
				AdSlot adSlot = new AdSlot.Builder()
						.setCodeId(Ad_codeId) //广告id
						.setSupportDeepLink(true)
						.setImageAcceptedSize(1080, 1920)
						.setRewardName("奖励") //奖励的名称
						.setRewardAmount(1)  //奖励的数量
						.setUserID("")//用户id,必传参数
						.setMediaExtra("media_extra") //附加参数，可选
						.setOrientation(TTAdConstant.HORIZONTAL) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
						.build();

				mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

					@Override
					public void onError(int code, String message) {
						TToast.show(man,message);
					}

					@Override
					public void onRewardVideoCached() {
						TToast.show(man,"rewardVideoAd video cached");
						// Plays the ad once its video is cached, using the reference
						// onRewardVideoAdLoad has already stored in mttRewardVideoAd.
						mttRewardVideoAd.showRewardVideoAd(man);
					}

					@Override
					public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
						TToast.show(man,"rewardVideoAd loaded");

						mttRewardVideoAd = ad;
						mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
							// Each loaded ad gets its own listener, so this flag tracks only that
							// ad: onRewardVerify sets it and onAdClose reads it.
							boolean m_rewardVerify=false;
							@Override
							public void onAdShow() {
								TToast.show(man,"rewardVideoAd show");
							}

							@Override
							public void onAdVideoBarClick() {
								TToast.show(man,"rewardVideoAd bar click");
							}

							@Override
							public void onAdClose() {
								TToast.show(man,"rewardVideoAd close");
								if(m_rewardVerify)
								{
									TToast.show(man,"发货");
									// Reports the reward to the JS side only after a verified
									// reward, using the code id of the most recent loadAd call as
									// held in Ad_codeId when the ad closes.
									JSBridge.SendToJsNew("JC_video", Ad_codeId);
								}
							}

							@Override
							public void onVideoComplete() {
								TToast.show(man,"rewardVideoAd complete");
							}

							@Override
							public void onVideoError() {
								TToast.show(man,"rewardVideoAd error");
							}

							@Override
							public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
								TToast.show(man,"verify:" + rewardVerify + " amount:" +
										rewardAmount +
										" name:" +
										rewardName);
								m_rewardVerify=rewardVerify;
							}

							@Override
							public void onSkippedVideo() {
								TToast.show(man,"rewardVideoAd has onSkippedVideo");
							}
						});
						mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
							@Override
							public void onIdle() {
								// Resets the shared flag so the next active download shows its
								// toast again.
								mHasShowDownloadActive = false;
							}

							@Override
							public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
								if (!mHasShowDownloadActive) {
									mHasShowDownloadActive = true;
									TToast.show(man, "下载中，点击下载区域暂停", Toast.LENGTH_LONG);
								}
							}

							@Override
							public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
								TToast.show(man, "下载暂停，点击下载区域继续", Toast.LENGTH_LONG);
							}

							@Override
							public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
								TToast.show(man, "下载失败，点击下载区域重新下载", Toast.LENGTH_LONG);
							}

							@Override
							public void onDownloadFinished(long totalBytes, String fileName, String appName) {
								TToast.show(man, "下载完成，点击下载区域重新下载", Toast.LENGTH_LONG);
							}

							@Override
							public void onInstalled(String fileName, String appName) {
								TToast.show(man, "安装完成，点击下载区域打开", Toast.LENGTH_LONG);
							}
						});
					}
				});
			}
		});
	}

	/**
	 * Returns a device id string on the caller's thread. Along the way it posts a clear of
	 * ViewContainer and passes any uid found in the clipboard text to the JS function
	 * JavaCall.saveInivteId.
	 */
	public static String getOnlyId() {
		man.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ViewContainer.removeAllViews();//移除所有视图
			}

		});

		boolean notempty = cm.hasPrimaryClip();
		if(false == notempty){
			Log.e("laya", "NOcontent!!!!!!!!!!! ");
		}else {
			ClipData cdText = cm.getPrimaryClip();
			// Only the first clip item is read; an item with no text becomes an empty string.
			ClipData.Item item = cdText.getItemAt(0);//此处是得到了一个item  即第一个项
			CharSequence text = item.getText();
			String content = text == null ? "" : text.toString();//至此就将内容转换为字符串了
			Log.e("laya", "NOcontent!!!!!!!!!!! " +content);

			// 转义后再拼入JS字符串字面量
			String uid = getValueByName(content,"uid").replace("\\", "\\\\").replace("'", "\\'")
					.replace("\n", "\\n").replace("\r", "\\r");
			ConchJNI.RunJS("JavaCall.saveInivteId('"+uid+"')");
		}

		TelephonyManager telephonyManager = (TelephonyManager) man.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		// The "" + prefix turns a null result into the text "null", so hashCode below is never
		// called on null. Without the permission neither can be read, and both stay "null".
		String tmDevice = "null";
		String tmSerial = "null";
		if (ActivityCompat.checkSelfPermission(man, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			// requestPermissions returns at once. The user's answer arrives later in
			// onRequestPermissionsResult.
			ActivityCompat.requestPermissions(man, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
		} else {
			tmDevice = "" + telephonyManager.getDeviceId();
			tmSerial = "" + telephonyManager.getSimSerialNumber();
		}
		String androidId = "" + Settings.Secure.getString(man.getContentResolver(), Settings.Secure.ANDROID_ID);
		// The high half is the hash of the ANDROID_ID text; the low half puts the device id hash
		// in the upper 32 bits and ORs in the serial hash. Without the permission both strings are
		// "null", whose hashCode is 3392903, so the low half is 3392903L << 32 | 3392903 and only
		// the ANDROID_ID part varies.
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		String deviceId = deviceUuid.toString();
		Log.e("","id!!!!!!!!!!:" + deviceId);
		return deviceId;
	}

	/**
	 * Shares the value 1 with AR_CHECK_UPDATE, but the two arrive through different callbacks,
	 * permission results and activity results.
	 */
	public static final int REQUEST_READ_PHONE_STATE = 1;
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case REQUEST_READ_PHONE_STATE:
				// grantResults runs in step with permissions, one entry per requested permission.
				for (int i = 0; i < permissions.length; i++) {
					int grantResult = grantResults[i];
				}
				break;
			default:
				break;
		}
	}



	private static String getValueByName(String url, String name) {
		String result = "";
		int index = url.indexOf("?");
		String temp = url.substring(index + 1);
		String[] keyValue = temp.split("&");
		for (String str : keyValue) {
			// contains matches anywhere in a pair and the first match wins: name uid also matches
			// puid=7, and removing uid= from it leaves p7.
			if (str.contains(name)) {
				result = str.replace(name + "=", "");
				break;
			}
		}
		return result;
	}
	/**
	 * Reports true without looking at the network when the config turns checking off; otherwise
	 * false when there is no active network or it is not available or not connected.
	 */
	public boolean isOpenNetwork(Context context) {
		boolean state = true;
		boolean bCheckNetwork = config.GetInstance().m_bCheckNetwork;
		if(false == bCheckNetwork)
			return state;
		
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
        if(connManager.getActiveNetworkInfo() == null || !connManager.getActiveNetworkInfo().isAvailable() 
        		 || !connManager.getActiveNetworkInfo().isConnected())
        	 state = false;
		return state;
	}
	/**
	 * Shows a dialog that a touch outside does not close. Yes opens the wireless settings through
	 * startActivityForResult under p_nType, so onActivityResult sees that code on return; No
	 * finishes the activity.
	 */
	public void settingNetwork(final Context context,final int p_nType) {
		 AlertDialog.Builder builder = new AlertDialog.Builder(context);
		 builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
		 builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int whichButton) {
	        	    try {
	        	    	Intent intent = null;  
	        	    	// Build.VERSION.SDK is the API level as text: above 10 the public wireless
	        	    	// settings action is used, otherwise the settings app's activity is named
	        	    	// directly.
	        	    	if(Integer.valueOf(Build.VERSION.SDK)>Build.VERSION_CODES.GINGERBREAD_MR1){  
	        	    		intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);  
	        	    	}else{  
	        	    		intent = new Intent();  
	        	    		ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");  
	        	    		intent.setComponent(component);  
	        	    		intent.setAction(Intent.ACTION_VIEW);  
	        	    	}  
	        	    	((Activity)context).startActivityForResult(intent, p_nType);
	        	    } catch(Exception e) {
	        	    	e.printStackTrace();
	        	    }
	           }
	       });
		 
		 builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int whichButton) {
	        	    dialog.cancel();
	        	    ((Activity)context).finish();
	           }
	       });
		 
		 AlertDialog dialog = builder.create();
		 dialog.setCanceledOnTouchOutside(false);
		 dialog.show();
	}
	
	
	/**
	 * With no network it shows the settings dialog and returns without calling callback; the retry
	 * comes from onActivityResult.
	 */
	public void checkApkUpdate(Context context, ValueCallback<Integer> callback)
	{
		if(isOpenNetwork(context) == false) {
			settingNetwork(context, AR_CHECK_UPDATE);
			return;
		}

		// Any value other than "0" turns on update handling here, and a missing entry counts as
		// "0": IsHandleUpdateAPK=1 goes to AutoUpdateAPK, while 0 or no entry reports 1 at once.
		boolean IsHandleUpdateAPK = !"0".equals(config.GetInstance().getProperty("IsHandleUpdateAPK", "0"));// 版本更新
		if(IsHandleUpdateAPK == false)
		{
			Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
			callback.onReceiveValue(1);
		}else{
			Log.e("0", "==============Java流程 checkApkUpdate");
			// AutoUpdateAPK gets a wrapper that passes its result straight on to callback.
			new AutoUpdateAPK(context, new ValueCallback<Integer>()
			{
				@Override
				public void onReceiveValue(Integer integer)
				{
					Log.e("",">>>>>>>>>>>>>>>>>>");
					callback.onReceiveValue(integer);
				}
			});
		}
	}
	
	public void checkApkUpdate(Context context)
	{
        // The config singleton is filled from assets/config.ini before checking, since
        // isOpenNetwork and the update flag both read it; a result of 1 runs initEngine and any
        // other value finishes the activity.
        InputStream in = getClass().getResourceAsStream("/assets/config.ini" );
        config.GetInstance().init(in);
		checkApkUpdate(context, new ValueCallback<Integer>() {
			@Override
			public void onReceiveValue(Integer integer) {
				if (integer == 1){
					initEngine();
				}else{
					finish();
				}
			}
		});
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent intent)
	{
		// Returning from network settings repeats the whole check, config loading included; other
		// request codes are ignored.
		if(requestCode == AR_CHECK_UPDATE) {
			checkApkUpdate(this);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Before isLoad is true, mPlugin is still null in the splash phase, so the flag keeps
		// these forwards from running then.
		if(isLoad)mPlugin.game_plugin_onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(isLoad)mPlugin.game_plugin_onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(isLoad)mPlugin.game_plugin_onDestory();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key events get the default Activity handling; the engine sees none of them here.
		return super.onKeyDown(keyCode, event);
	}
}
