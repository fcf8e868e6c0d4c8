/*
 * Gathers several hundred named int constants in one holder so that other code can refer to each
 * value by a name instead of by its literal. Each member is a public static final int set from a
 * literal, so each is a compile-time constant: the compiler copies the number into every class
 * that reads it, and a changed value takes effect only in classes recompiled against this file. No
 * member holds state or runs code, so there is no call order to keep, and every thread reads the
 * same values. Block comments group members by topic, but the numbers follow their own sequence,
 * not the order of declaration.
 */
package com.brivira.vod;

/**
 * Being final, the class cannot be extended, and with no instance members nothing here needs an
 * object, so callers read the values as AppResourceIds.Name or through a static import.
 */
public final class AppResourceIds
{


	/* Settings */
	public static final int AccountNumberXOR 	= 2131165715;

	/**
	 * The settings and URL members take consecutive values from 2131165715 upward, so a new member
	 * here cannot simply take the next free integer without first checking the whole file for that
	 * number.
	 */
	public static final int App_AdWordsConversionID		= 2131165716;

	public static final int App_ChromeCastAppID			= 2131165717;
	public static final int App_ChromeCastEvgenyAppID	= 2131165718;
	public static final int App_ChromeCastStagingAppID	= 2131165719;

	public static final int App_CleverTapAccountID		= 2131165720;
	public static final int App_CleverTapToken			= 2131165721;



	public static final int App_IsDirectionLTR		= 2131165722;

	public static final int App_Locale		= 2131165723;

	public static final int App_Name		= 2131165724;

	/**
	 * App_SplashMode is declared before App_ServerAppID and App_ServerDeviceID, yet it holds the
	 * larger value, 2131165727 against 2131165725 and 2131165726. In this run the numbers rise
	 * with the character order of the names (Server sorts before Splash), so moving lines changes
	 * nothing, and a value cannot be found by adding one to the line above.
	 */
	public static final int App_SplashMode	= 2131165727;

	public static final int App_ServerAppID		= 2131165725;
	public static final int App_ServerDeviceID	= 2131165726;

	/* Urls */

	public static final int BaseUrl_Production	= 2131165728;
	public static final int BaseUrl_Search		= 2131165729;
	public static final int BaseUrl_Staging		= 2131165730;
	public static final int BaseUrl_Suggest		= 2131165731;

	public static final int CategoriesImagesUrl	= 2131165732;

	/**
	 * DRMUrl takes 2131165734, two above CategoriesImagesUrl's 2131165732. The 2131165733 between
	 * them belongs to ContentAdmin, declared further down, so a member's nearest value can sit in
	 * a distant block.
	 */
	public static final int DRMUrl 						= 2131165734;
	public static final int ET_Admin_DRM_DRMURL 		= 2131165735;
	public static final int ET_Admin_DRM_VideoURL 		= 2131165738;
	public static final int ET_Admin_DRM_Provider 		= 2131165736;
	public static final int ET_Admin_DRM_UserData		= 2131165737;

	/**
	 * TermsPath, at 2131165770, closes the run that starts with the settings. The admin labels
	 * TV_Admin through TV_Admin_UpgradeVersion fill 2131165744 to 2131165769 just below it, though
	 * they are declared hundreds of lines later.
	 */
	public static final int TermsPath					= 2131165770;



	/* ET (Edit text) */
	public static final int ET_Home_Search			= 2131165323;



	/* B (Button) */
	public static final int B_AddToFavs 			= 2131165287;
	/**
	 * The B_ members run from 2131165287 to 2131165310 in declaration order, one step each. Every
	 * integer in that span is taken, so a new button placed between two of them needs a value from
	 * outside the span; since each value is its own literal, no other line shifts.
	 */
	public static final int B_ContactUs_Close 		= 2131165288;
	public static final int B_Episode_Purchase 		= 2131165289;
	public static final int B_Rate 			= 2131165290;
	public static final int B_RemoveFromFavs 		= 2131165291;
	public static final int B_Season_Purchase 		= 2131165292;
	public static final int B_Season_Purchase_Title = 2131165293;
	public static final int B_Season_Purchased 			= 2131165294;
	public static final int B_Season_Purchased_Title 	= 2131165295;
	public static final int B_Series_Purchase 			= 2131165296;
	public static final int B_Series_Purchase_Bundle	= 2131165297;
	public static final int B_Series_Purchased 			= 2131165298;
	public static final int B_Series_Purchased_Bundle	= 2131165299;
	public static final int B_ServiceTerms_Accept		= 2131165300;
	public static final int B_ServiceTerms_Close 	= 2131165301;
	public static final int B_ServiceTerms_Quit 	= 2131165302;
	public static final int B_ServiceTerms_ReadTerms	= 2131165303;
	public static final int B_Vod_Cancel			= 2131165304;
	public static final int B_Vod_Delete			= 2131165305;
	public static final int B_Vod_Download			= 2131165306;
	public static final int B_Vod_Play				= 2131165307;
	public static final int B_Vod_Purchase			= 2131165308;
	public static final int B_Vod_Rent				= 2131165309;
	public static final int B_Vod_Trailer 			= 2131165310;
	/**
	 * BackToEpisodes takes 2131165312, while 2131165311 belongs to Back in the Common block and
	 * the B_ run stops at 2131165310. These names sit on adjacent values even though they are
	 * declared apart.
	 */
	public static final int BackToEpisodes			= 2131165312;

	public static final int CheckDemoPassword_Player	= 2131165315;
	public static final int CheckSpeed				= 2131165316;

	/*Cast*/

	public static final int ChromeCast_IntroOverlay		= 2131165317;
	public static final int ChromeCast_Rating			= 2131165318;

		/* Common */
	public static final int Cancel 		= 2131165314;
	public static final int Confirmation= 2131165319;
	public static final int Exit		= 2131165326;
	public static final int Search		= 2131165501;
	/**
	 * Because each value is a compile-time constant, a switch in calling code may use Back,
	 * Cancel, Yes and No as case labels. Two constants with the same value cannot both label cases
	 * in one switch, because that fails to compile.
	 */
	public static final int Back		= 2131165311;
	public static final int No			= 2131165489;
	/**
	 * No and Yes are far apart, 2131165489 and 2131165664, and no arithmetic links them, so code
	 * that tells them apart has to compare against each name.
	 */
	public static final int Yes			= 2131165664;
	public static final int Mins		= 2131165479;
	public static final int Secs		= 2131165502;

	/* ContentAdmin */
	public static final int ContentAdmin= 2131165733;

		/* Download */
	public static final int DownloadOverMobile 	= 2131165321;
	public static final int DownloadOverWifi 	= 2131165322;
	/**
	 * DownloadOverBoth is declared last but holds the smallest of the three values: 2131165320,
	 * against 2131165321 and 2131165322. Code that walks these options must list the names rather
	 * than count up from DownloadOverMobile.
	 */
	public static final int DownloadOverBoth 	= 2131165320;

		/* Generic */
	public static final int And 		= 2131165285;
	public static final int Episode 	= 2131165324;
	public static final int EpisodesInSeason= 2131165325;
	public static final int NoEpisodesFound= 2131165490;
	public static final int AssetsInTitle= 2131165286;
	/**
	 * OneAssetInTitle (2131165492) and AssetsInTitle (2131165286) are independent literal ints, as
	 * are OneEpisodeInSeason and EpisodesInSeason. Whatever picks one member of such a pair does
	 * so outside this class.
	 */
	public static final int OneAssetInTitle= 2131165492;
	public static final int OneEpisodeInSeason= 2131165493;
	public static final int NetworkSetting 		= 2131165488;

		/* Player buttons */
	public static final int Backward= 2131165313;
	public static final int Forward	= 2131165328;

		/* Connectivity */
	public static final int M_NoConnection			= 2131165415;
	/**
	 * Many M_ names have a T_ partner with the same suffix, here 2131165415 and 2131165633. The
	 * link exists only in the names, and nothing in this class ties the two values together, so
	 * renaming one side leaves the other untouched.
	 */
	public static final int T_NoConnection			= 2131165633;
	public static final int M_ServiceNotAvailable	= 2131165438;
	/**
	 * M_ServiceNotAvailable and M_ServiceUnavailable are separate constants, 2131165438 and
	 * 2131165441, and only the second has a T_ partner in this class, so the two names are not
	 * interchangeable.
	 */
	public static final int M_ServiceUnavailable	= 2131165441;
	public static final int T_ServiceUnavailable	= 2131165644;


		/* Promotion */
	public static final int Promotions	= 2131165500;
	public static final int MoreVods	= 2131165480;
	/**
	 * MoreVods through MyRecommended fill 2131165480 to 2131165486 without a gap. The values rise
	 * in the names' character order, which is why MoreVods_SearchResults (2131165481) falls
	 * between MoreVods and MyFavorites.
	 */
	public static final int MoreVods_SearchResults	= 2131165481;
	public static final int MyFavorites	= 2131165482;
	public static final int MyLastViews	= 2131165483;
	public static final int MyLibrary	= 2131165484;
	public static final int MyPurchases	= 2131165485;
	public static final int MyRecommended	= 2131165486;
	public static final int M_Search_Results	= 2131165437;
	public static final int M_Search_NoResults	= 2131165436;
	public static final int M_SubsContentinNoSubsChannel	= 2131165444;

		/* PaymentMethod */
	public static final int PaymentMethod_SmartPay		= 2131165498;
	public static final int PaymentMethod_FirstMonie	= 2131165497;
	public static final int PaymentMethod_StanbicMobileMoney	= 2131165499;
	public static final int M_PurchaseOptions			= 2131165425;
	public static final int M_PostChoosingPaymentMethod	= 2131165423;
	public static final int M_Subscribe					= 2131165445;
	public static final int M_Subscribe_Ok				= 2131165446;
	public static final int T_Subscribe					= 2131165646;
	public static final int M_Price_Free				= 2131165424;
	public static final int M_PurchaseSeries			= 2131165427;
	/**
	 * M_PurchaseSeries is declared before M_PurchaseSeason but holds the higher value, 2131165427
	 * against 2131165426, because Season sorts before Series.
	 */
	public static final int M_PurchaseSeason			= 2131165426;
	public static final int OfflineMode 			= 2131165491;
	public static final int M_OfflineMode 			= 2131165419;
	public static final int M_OfflineModeExit 		= 2131165420;
	public static final int T_OfflineMode 			= 2131165634;
	public static final int T_OfflineModeExit		= 2131165635;

		/* Progress Dialog*/
	public static final int PD_ConnectingToServer	= 2131165494;
	public static final int PD_Loading			= 2131165495;


	/* Splash Page */
	public static final int Featured			= 2131165327;

		/* Store Picture */
	public static final int store_picture_title = 2131165284;
	/**
	 * Lowercase names share the same numbering as capitalized ones: store_picture_message is
	 * 2131165283 and store_picture_title is 2131165284, just below And at 2131165285, because
	 * uppercase letters sort before lowercase ones only within the separate library run.
	 */
	public static final int store_picture_message = 2131165283;

	   /* Ticker */
	public static final int Ticker_Free				= 2131165657;
	public static final int Ticker_Full_HD			= 2131165658;
	public static final int Ticker_HQ				= 2131165659;
	public static final int Ticker_InSubscription	= 2131165660;
	public static final int Ticker_Seasons			= 2131165661;
	/**
	 * The six Ticker_ values run from 2131165657 to 2131165662. They are followed directly by
	 * TryAgain (2131165663) and Yes (2131165664), both declared elsewhere.
	 */
	public static final int Ticker_SubscribersFree	= 2131165662;


	/* TV - Account */

		/* Image Dialog */
	public static final int TV_Account					= 2131165504;
	/**
	 * TV_Account_Version holds 2131165541, near the end of the TV_Account_ span that begins at
	 * 2131165504 with TV_Account itself, though it is declared second in this block.
	 */
	public static final int TV_Account_Version			= 2131165541;
	public static final int TV_Account_VerifyDeviceCode	= 2131165540;
	public static final int TV_Account_Number			= 2131165517;
	public static final int TV_MyAccount				= 2131165571;
	public static final int TV_Account_Close			= 2131165507;
	public static final int TV_Account_ChoosePayment	= 2131165506;
	public static final int TV_Account_Bundles			= 2131165505;
	public static final int TV_Account_Credits			= 2131165510;
	public static final int TV_Account_SubmitVoucher	= 2131165525;
	public static final int TV_Account_Subscribe		= 2131165526;


		/* Image Dialog - Subscribe */
	public static final int TV_Account_Subscribe_Comments1					= 2131165527;
	public static final int TV_Account_Subscribe_Comments2					= 2131165528;
	public static final int TV_Account_Subscribe_Comments3					= 2131165529;
	public static final int TV_Account_Subscribe_Comments3_Trial			= 2131165530;
	public static final int TV_Account_Subscribe_Comments4					= 2131165531;
	public static final int TV_Account_Subscribe_Duration_Weekly			= 2131165533;
	/**
	 * The three durations are not ranked by length in value: Monthly is 2131165532, Weekly
	 * 2131165533 and Yearly 2131165534. Comparing these ints says nothing about which period is
	 * longer.
	 */
	public static final int TV_Account_Subscribe_Duration_Monthly			= 2131165532;
	public static final int TV_Account_Subscribe_Duration_Yearly			= 2131165534;
	public static final int TV_Account_Subscribe_Subscribe					= 2131165535;
	public static final int TV_Account_Subscribe_SubscribersOnly			= 2131165537;
	public static final int TV_Account_Subscribe_SubscribeTrial				= 2131165536;

		/* Image Dialog - account status */

	public static final int TV_Account_MySub				= 2131165516;
	public static final int TV_Account_SubStatus			= 2131165521;
	public static final int TV_Account_SubEndDate			= 2131165520;
	/**
	 * The three status values are Cancelled 2131165522, Subscribed 2131165523 and Terminate
	 * 2131165524, so Subscribed sits between the other two in value though it is declared first.
	 */
	public static final int TV_Account_SubStatus_Subscribed	= 2131165523;
	public static final int TV_Account_SubStatus_Cancelled	= 2131165522;
	public static final int TV_Account_SubStatus_Terminate	= 2131165524;

		/* Image Dialog - Settings */
	public static final int TV_Account_Email					= 2131165515;
	public static final int TV_Account_RefreshAccount			= 2131165518;
	public static final int TV_Account_Update_Email				= 2131165539;
	public static final int TV_Account_ShowDeviceCodes			= 2131165519;
	public static final int TV_Account_CreateDeviceCode			= 2131165509;
	public static final int TV_Account_ConnectDevices			= 2131165508;

		/* Image Dialog - Preferences */
	public static final int TV_Account_ViewSettings				= 2131165554;
	public static final int TV_Account_DirectPlay				= 2131165511;
	public static final int TV_Account_DirectPlay_Yes			= 2131165514;
	public static final int TV_Account_DirectPlay_No			= 2131165513;
	public static final int TV_Account_DirectPlay_KidsModeYes	= 2131165512;
	public static final int TV_Account_VideoQuality				= 2131165542;
	/**
	 * Among the quality options, Auto (2131165543) is below High (2131165544), which is below Low
	 * (2131165545), so an int comparison between them does not rank quality.
	 */
	public static final int TV_Account_VideoQuality_High		= 2131165544;
	public static final int TV_Account_VideoQuality_Low			= 2131165545;
	public static final int TV_Account_VideoQuality_Auto		= 2131165543;
	public static final int TV_Account_SubtitlesDefault			= 2131165538;
	/**
	 * SubtitlesDefault_None lacks the TV_Account_ prefix and holds 2131165503, just below
	 * TV_Account at 2131165504, which puts it outside the range of the preference values around
	 * it.
	 */
	public static final int SubtitlesDefault_None				= 2131165503;
	public static final int TV_Account_VideoResume				= 2131165546;
	public static final int TV_Account_VideoResume_Ask			= 2131165547;
	/**
	 * The resume options are Ask 2131165547, Restart 2131165548 and Resume 2131165549. Resume is
	 * declared before Restart but is one higher.
	 */
	public static final int TV_Account_VideoResume_Resume		= 2131165549;
	public static final int TV_Account_VideoResume_Restart		= 2131165548;
	public static final int TV_Account_ViewHistory				= 2131165550;
	public static final int TV_Account_ViewHistory_Enabled		= 2131165553;
	public static final int TV_Account_ViewHistory_Disabled		= 2131165552;
	public static final int TV_Account_ViewHistory_Clear		= 2131165551;

	public static final int TV_KidsModeOn						= 2131165570;
	/**
	 * TV_KidsModeOff (2131165569) is one below TV_KidsModeOn (2131165570), the reverse of their
	 * declaration order.
	 */
	public static final int TV_KidsModeOff						= 2131165569;

		/* Connectivity Alert */
	public static final int M_BufferingLimitReached	= 2131165359;
	public static final int M_ConnectionLost	= 2131165369;
	public static final int T_ConnectionLost	= 2131165615;
	public static final int M_ConnectionChangedToLQ	= 2131165368;
	public static final int M_ConnectionChangedToHQ	= 2131165367;
	public static final int T_ConnectionChanged	= 2131165614;

		/* Connection To Server Error */
	public static final int M_GeneralError	= 2131165407;
	public static final int T_GeneralError	= 2131165628;

		/* Invalid User */
	public static final int M_InvalidUser	= 2131165414;
	public static final int T_InvalidUser	= 2131165632;

		/* Invalid Model */
	public static final int M_InvalidModel	= 2131165413;
	public static final int T_InvalidModel	= 2131165631;

		/* Number Of Devices To Be Paired */
	public static final int M_CreateDeviceCode_NotOK_MaxLimit		= 2131165372;
	public static final int M_CreateDeviceCode_NotOK_NotSubscribed	= 2131165373;
	/**
	 * M_CreateDeviceCode_OK2 takes 2131165375, one above M_CreateDeviceCode_OK's 2131165374, which
	 * is declared much later among the popups. The two are separate constants, and neither is
	 * derived from the other.
	 */
	public static final int M_CreateDeviceCode_OK2					= 2131165375;
	public static final int T_CreateDeviceCode						= 2131165616;

		/* Credit */
	public static final int M_Voucher_OK_Credits	= 2131165477;

		/* Days */
	public static final int M_Voucher_OK_Days		= 2131165478;

	public static final int TV_UserMessages				= 2131165590;
	public static final int TV_UserMessages_Activate	= 2131165591;
	public static final int TV_UserMessages_Message		= 2131165592;
	public static final int TV_UserMessages_NoMessages	= 2131165593;
	public static final int TV_UserMessages_OK			= 2131165594;

		/* Voucher */
	public static final int M_Voucher_NotOK			= 2131165476;
	public static final int T_Voucher				= 2131165655;

		// DRM

	public static final int M_DRM_Failed 			= 2131165377;
	/**
	 * M_DRMNotSupported (2131165376) comes below M_DRM_Failed (2131165377) because 'N' precedes
	 * '_' in character order. M_DlVodUrlMaxAttemptsReached follows at 2131165378 because uppercase
	 * 'R' precedes lowercase 'l'.
	 */
	public static final int M_DRMNotSupported 		= 2131165376;
	public static final int T_DRMNotSupported 		= 2131165617;
	public static final int M_DlVodUrlMaxAttemptsReached 		= 2131165378;


		// Network Type

	public static final int T_DownloadNetworkType 	= 2131165618;

		/* Home Page Channel Section*/
	public static final int TV_Home_Account	= 2131165566;
	public static final int TV_Home_Sales	= 2131165568;
	public static final int TV_Home_Return	= 2131165567;

		/* Initialization Error */
	public static final int M_InitFailed_Manufacturer	= 2131165409;
	public static final int M_InitFailed_Serial			= 2131165410;
	public static final int T_InitFailed				= 2131165630;

		/* Price */
	public static final int TV_Price_Free							= 2131165580;
	public static final int TV_Price_Subscription_Yes				= 2131165584;
	public static final int TV_Price_Subscription_No					= 2131165583;
	public static final int TV_Price_Purchased						= 2131165581;
	public static final int TV_Price_Rented							= 2131165582;
	public static final int TV_Price_UseCredits						= 2131165585;
	/**
	 * TV_Price_Ads is declared last yet holds the lowest price value, 2131165579; the others climb
	 * from TV_Price_Free at 2131165580 to TV_Price_UseCredits at 2131165585.
	 */
	public static final int TV_Price_Ads							= 2131165579;

	/* Rating Bar */
	public static final int TV_RatingBar			= 2131165586;
	public static final int TV_RatingBar_Series		= 2131165588;
	public static final int TV_RatingBar_Episode	= 2131165587;
	public static final int M_RateVod_Failed_Series	= 2131165432;
	public static final int M_RateVod_Failed_Episode	= 2131165431;
	public static final int T_RateVod				= 2131165639;


	public static final int TV_Settings	= 2131165589;


	/* TV - Contact Us */
	public static final int TV_ContactUs 					= 2131165556;
	public static final int TV_ContactUs_Chat				= 2131165557;
	public static final int TV_ContactUs_Chat_Value			= 2131165558;
	public static final int TV_ContactUs_Email				= 2131165559;
	/**
	 * TV_BundleOrAssetNotPurchased sits among the contact members but holds 2131165555, one below
	 * TV_ContactUs at 2131165556, because its name sorts first.
	 */
	public static final int TV_BundleOrAssetNotPurchased	= 2131165555;
	public static final int TV_ContactUs_Message_Header		= 2131165561;
	public static final int TV_ContactUs_Message_Footer		= 2131165560;
	public static final int TV_ContactUs_Phone				= 2131165562;
	public static final int TV_ContactUs_Site				= 2131165563;

	/* TV - Episode */
	public static final int TV_Episode_Next 	= 2131165564;
	public static final int TV_Episode_Previous	= 2131165565;

	/* TV - VOD Details */
	public static final int TV_Vod_Captions			= 2131165596;
	/**
	 * The VOD detail labels fill 2131165595 to 2131165607 in name order, from TV_Vod_Actors up to
	 * TV_Vod_Writers. T_AdvertisementClick takes the next value, 2131165608.
	 */
	public static final int TV_Vod_Actors			= 2131165595;
	public static final int TV_Vod_Directors		= 2131165598;
	public static final int TV_Vod_Producers		= 2131165603;
	public static final int TV_Vod_Writers			= 2131165607;
	public static final int TV_Vod_TimeFrame		= 2131165605;
	public static final int TV_Vod_TimeFrame_Buy	= 2131165606;
	public static final int TV_Vod_Promotion		= 2131165604;
	public static final int TV_Vod_Minutes			= 2131165600;
	public static final int TV_Vod_Language			= 2131165599;
	public static final int TV_Vod_Close			= 2131165597;
	public static final int TV_Vod_Next 			= 2131165601;
	public static final int TV_Vod_Previous 		= 2131165602;

	/*Dialogs */
	public static final int M_Exit 					= 2131165401;
	public static final int M_AdvertisementClick 	= 2131165350;
	public static final int T_AdvertisementClick 	= 2131165608;

	/*Popups */
	public static final int M_EpisodeFailed			= 2131165400;
	public static final int T_EpisodeFailed			= 2131165625;
	public static final int M_VodFailed				= 2131165468;
	public static final int T_VodFailed				= 2131165654;
	public static final int M_Account_ViewHistory_Clear		= 2131165347;
	public static final int M_Account_ViewHistory_Clear_OK	= 2131165348;
	/**
	 * The seven download failure messages E0 through E6 take consecutive values from 2131165382 to
	 * 2131165388. Each is a separate literal, so this consecutive run is not enforced, and
	 * changing one value breaks any arithmetic that counts from E0.
	 */
	public static final int M_Download_Failed_E0_Size0		= 2131165382;
	public static final int M_Download_Failed_E1_Network	= 2131165383;
	public static final int M_Download_Failed_E2_Header		= 2131165384;
	public static final int M_Download_Failed_E3_NumberFormat	= 2131165385;
	public static final int M_Download_Failed_E4_EnqueueVod	= 2131165386;
	public static final int M_Download_Failed_E5_EnqueueSubtitle	= 2131165387;
	public static final int M_Download_Failed_E6_Receiver		= 2131165388;
	public static final int M_Downloaded				= 2131165392;
	public static final int M_Downloading				= 2131165393;
	public static final int M_DownloadingSubtitles		= 2131165394;
	public static final int M_TitleAvailableOnDevice	= 2131165449;
	public static final int M_EpisodeAvailableOnDevice	= 2131165399;
	public static final int M_Download_MBs				= 2131165389;
	public static final int M_Download_Cancel			= 2131165380;
	public static final int M_Download_Delete			= 2131165381;
	public static final int T_Download_Delete			= 2131165621;
	public static final int M_DownloadStarted			= 2131165379;
	/**
	 * M_Download_NotEnoughSpaceWithSD is 2131165391 and M_Download_NotEnoughSpace is 2131165390;
	 * the longer name is declared first but holds the higher value.
	 */
	public static final int M_Download_NotEnoughSpaceWithSD	= 2131165391;
	public static final int M_Download_NotEnoughSpace		= 2131165390;
	public static final int M_PayWithCredit					= 2131165421;
	public static final int M_PayWithoutCredit				= 2131165422;
	public static final int M_UseCredit						= 2131165461;
	public static final int T_UseCredit						= 2131165651;
	public static final int M_RateVod_Failed				= 2131165430;

	public static final int M_InternetSpeed					= 2131165411;
	public static final int M_InternetSpeed2				= 2131165412;
	public static final int M_AppStoreRate					= 2131165352;
	public static final int T_AppStoreRate					= 2131165609;
	public static final int M_AppStoreRate_Yes				= 2131165358;
	public static final int M_AppStoreRate_Later			= 2131165354;
	public static final int M_AppStoreRate_No				= 2131165355;
	public static final int M_AppStoreRate_Failed			= 2131165353;
	public static final int M_FacebookLike					= 2131165402;
	public static final int M_FacebookLike_Yes				= 2131165405;
	public static final int M_FacebookLike_Later			= 2131165404;
	public static final int M_FacebookLike_Failed			= 2131165403;
	public static final int M_Upgrade_Failed				= 2131165460;

	/**
	 * The AppStoreRate members fill 2131165352 to 2131165358 in name order: Failed, Later, No,
	 * SupportEmail, SupportSubject and then Yes at the top. So the support entries lie inside the
	 * range of the answer options.
	 */
	public static final int M_AppStoreRate_SupportEmail		= 2131165356;
	public static final int M_AppStoreRate_SupportSubject	= 2131165357;


	public static final int M_SubscriptionNotUpdated		= 2131165447;
	public static final int M_EmailNotChanged				= 2131165395;
	public static final int M_EmailUpdated					= 2131165398;
	public static final int M_EmailNotUpdated				= 2131165397;
	public static final int M_EmailNotLegal					= 2131165396;
	public static final int M_Voucher_CC_Verification		= 2131165473;
	public static final int M_Voucher_CC_Verification_Failed= 2131165474;
	public static final int M_Voucher_CC_Verification_OK	= 2131165475;
	public static final int T_Voucher_CC_Verification		= 2131165656;
	public static final int M_RefreshAccount_OK				= 2131165434;
	public static final int M_RefreshAccount_Fail			= 2131165433;
	public static final int T_RefreshAccount				= 2131165640;
	public static final int M_ContactSupportWithoutPhone	= 2131165371;
	public static final int M_ContactSupportWithPhone		= 2131165370;
	public static final int M_UnSubscribe					= 2131165451;
	public static final int M_UnSubscribe_NotOk				= 2131165452;
	public static final int M_UnSubscribe_Ok				= 2131165453;
	public static final int T_UnSubscribe					= 2131165648;
	public static final int M_NoVods_Empty					= 2131165416;
	public static final int M_NoVods_GeoBlock				= 2131165417;
	public static final int M_NoVods_Timeout				= 2131165418;
	public static final int M_UnExpected 					= 2131165450;
	public static final int T_UnExpected 					= 2131165647;
	public static final int M_VideoQualityHQ				= 2131165467;
	public static final int T_VideoQualityHQ				= 2131165653;
	public static final int M_QualitychangingtoHQ			= 2131165428;
	public static final int M_QualitychangingtoLQ			= 2131165429;

	public static final int M_Advertisement					= 2131165349;
	public static final int M_AdvertisementTimer			= 2131165351;
	public static final int M_ShowDeviceCodes_NotOK			= 2131165442;
	public static final int M_ShowDeviceCodes_OK			= 2131165443;
	public static final int T_ShowDeviceCodes				= 2131165645;
	public static final int M_CreateDeviceCode_OK			= 2131165374;
	public static final int M_VerifyDeviceCode_OK			= 2131165466;
	/**
	 * The four VerifyDeviceCode NotOK reasons run ActiveSubscription 2131165462, Connected
	 * 2131165463, Invalid 2131165464 and Master 2131165465, and M_VerifyDeviceCode_OK completes
	 * the range at 2131165466.
	 */
	public static final int M_VerifyDeviceCode_NotOK_ActiveSubscription		= 2131165462;
	public static final int M_VerifyDeviceCode_NotOK_Invalid				= 2131165464;
	public static final int M_VerifyDeviceCode_NotOK_Connected				= 2131165463;
	public static final int M_VerifyDeviceCode_NotOK_Master					= 2131165465;
	public static final int T_VerifyDeviceCode								= 2131165652;

	public static final int TV_PC_CheckNum_Failed		= 2131165574;

	public static final int TV_PC_SetupNum_NonKidsMode	= 2131165576;
	public static final int TV_PC_SetupNum_KidsMode		= 2131165575;
	public static final int TV_PC_VerifyNum_Failed		= 2131165578;
	public static final int TV_PC_VerifyNum				= 2131165577;
	/**
	 * TV_PC_CheckNum is declared near the end of this group but holds the group's lowest value,
	 * 2131165572. The PC labels then climb to TV_PC_VerifyNum_Failed at 2131165578.
	 */
	public static final int TV_PC_CheckNum				= 2131165572;
	public static final int TV_PC_CheckNum_Credits		= 2131165573;
	public static final int T_PC_SetupNum				= 2131165637;
	public static final int T_PC_CheckNum				= 2131165636;
	public static final int T_Exit						= 2131165626;
	public static final int T_Upgrade_Failed			= 2131165650;

	/**
	 * M_ClearCache holds 2131165739 and so belongs to the late run with the admin labels, not to
	 * the 2131165347 to 2131165478 range that covers most other M_ members.
	 */
	public static final int M_ClearCache				= 2131165739;
	public static final int M_CheckDemoPassword			= 2131165364;
	public static final int M_CheckDemoPassword_Failed	= 2131165365;
	/**
	 * Five names end in CheckDemoPassword: M_ at 2131165364, N_ at 2131165487, P_ at 2131165496
	 * and T_ at 2131165612, plus CheckDemoPassword_Player at 2131165315. Their prefixes place them
	 * in different parts of the sequence.
	 */
	public static final int N_CheckDemoPassword			= 2131165487;
	public static final int P_CheckDemoPassword			= 2131165496;
	public static final int T_CheckDemoPassword			= 2131165612;


	public static final int M_ServiceTerms		= 2131165439;
	public static final int T_ServiceTerms		= 2131165642;
	public static final int M_ServiceTerms_Approve_Fail		= 2131165440;
	public static final int T_ServiceTerms_Update		= 2131165643;

	public static final int TV_Admin				= 2131165744;
	public static final int TV_Admin_Cache			= 2131165745;
	public static final int TV_Admin_Details		= 2131165758;
	public static final int TV_Admin_ServerResponseTimes	= 2131165765;
	public static final int TV_Admin_Cache_Clear	= 2131165746;
	public static final int TV_Admin_Cache_DiskSpace= 2131165747;
	public static final int TV_Admin_Cache_LoadAll= 2131165748;
	public static final int TV_Admin_Cache_Status	= 2131165749;
	public static final int TV_Admin_ChangeApp		= 2131165750;
	public static final int TV_Admin_ChangeVideosPath	= 2131165751;
	public static final int TV_Admin_LiveChannels	= 2131165760;
	public static final int TV_Admin_ShowMode		= 2131165767;
	public static final int TV_Admin_ShowRCButtonsCodes		= 2131165768;
	public static final int TV_Admin_UpgradeVersion	= 2131165769;
	public static final int TV_Admin_LocalAccess	= 2131165761;
	public static final int TV_Admin_ChangeVideosSource	= 2131165752;
	public static final int TV_Admin_MXPlayer 	= 2131165762;
	public static final int TV_Admin_ClientLog 	= 2131165755;
	public static final int TV_Admin_NetworkLog = 2131165763;
	public static final int TV_Admin_SendToDeveloper 	= 2131165764;
	public static final int TV_Admin_Environment 	= 2131165759;
	public static final int TV_Admin_ChromeCast 	= 2131165753;
	public static final int TV_Admin_ChromeCastEnvironment 	= 2131165754;
	public static final int TV_Admin_Setting 					= 2131165766;
	/**
	 * TV_Admin_DRM_Classic and TV_Admin_DRM_Modular are declared last among the admin labels but
	 * hold 2131165756 and 2131165757, between TV_Admin_ClientLog (2131165755) and TV_Admin_Details
	 * (2131165758).
	 */
	public static final int TV_Admin_DRM_Classic	= 2131165756;
	public static final int TV_Admin_DRM_Modular	= 2131165757;

	public static final int M_ScreenIsLocked 			= 2131165435;
	public static final int M_Swipe						= 2131165448;

	/*UpgradeVersionMessages*/
	public static final int M_UpdateVersion 					= 2131165454;
	public static final int T_UpdateVersion 					= 2131165649;
	/**
	 * The UpdateVersion messages run from M_UpdateVersion at 2131165454 through
	 * M_UpdateVersion_Optional at 2131165459, and M_Upgrade_Failed follows at 2131165460.
	 * Declaration order here does not match value order.
	 */
	public static final int M_UpdateVersion_Forced 				= 2131165457;
	public static final int M_UpdateVersion_Optional 			= 2131165459;
	public static final int M_UpdateVersion_ExitApp 			= 2131165456;
	public static final int M_UpdateVersion_Later 				= 2131165458;
	public static final int M_UpdateVersion_DownloadProgress 	= 2131165455;

	/*MMIT*/
	public static final int MMIT_PurchaseEpisode			= 2131165336;
	public static final int MMIT_PurchaseVod				= 2131165340;
	public static final int MMIT_PurchaseSubscription		= 2131165339;
	public static final int MMIT_RentEpisode				= 2131165341;
	public static final int MMIT_RentVod					= 2131165342;
	public static final int MMIT_PurchaseSeason				= 2131165337;
	public static final int MMIT_PurchaseSeries				= 2131165338;
	public static final int MMIT_OpenPurchasedContent		= 2131165333;
	public static final int MMIT_PlayPurchasedContent		= 2131165334;
	public static final int MMIT_Processing					= 2131165335;
	public static final int MMIT_T_Initiate_Failed			= 2131165345;
	public static final int MMIT_T_VerifyDetails			= 2131165346;
	public static final int MMIT_T_Commit_Failed			= 2131165343;
	public static final int MMIT_T_Commit_OK				= 2131165344;
	/**
	 * The MMIT_M_ members hold the lowest values of the MMIT_ range, 2131165329 to 2131165332,
	 * though they are declared near its end, because 'M' sorts before 'O', 'P' and 'R'. The
	 * MMIT_T_ members close the range at 2131165343 to 2131165346.
	 */
	public static final int MMIT_M_Commit_Failed			= 2131165329;
	public static final int MMIT_M_VerifyDetails_Failed		= 2131165332;
	public static final int MMIT_M_Commit_OK_TVOD			= 2131165331;
	public static final int MMIT_M_Commit_OK_EST			= 2131165330;


	/*Grace*/
	public static final int M_Grace							= 2131165408;
	public static final int T_Grace							= 2131165629;

	/* Bundle Details */
	public static final int M_Bundle_NoBundles 	= 2131165360;
	public static final int M_Bundle_NotOK	 	= 2131165361;
	public static final int M_Bundle_OK		 	= 2131165362;
	public static final int T_Bundle		 	= 2131165610;


	public static final int M_ChooseSubtitlesDefault_NotOK	= 2131165366;
	public static final int T_ChooseSubtitlesDefault		= 2131165613;

	public static final int T_ResumeOrRestart				= 2131165641;
	/**
	 * logging_verbose is 2131165798, directly after logging (2131165796) and logging_normal
	 * (2131165797) in the library block, so the three logging names are adjacent in value though
	 * declared far apart.
	 */
	public static final int logging_verbose					= 2131165798;
	public static final int enable_background_audio			= 2131165787;


	public static final int M_ChangeSubTitlesLanguage_Failed	= 2131165363;
	public static final int T_Download_ChooseSubTitlesLanguages	= 2131165620;
	public static final int T_ChangeSubTitlesLanguage			= 2131165611;

	public static final int T_Download_Failed				= 2131165622;

	public static final int T_FavsUpdate					= 2131165627;
	public static final int M_FavsNotUpdated				= 2131165406;

	public static final int T_EmailUpdate					= 2131165624;


	/**
	 * The four URL failure messages run Doesnt_Exist 2131165469, Is_Empty 2131165470, Is_Invalid
	 * 2131165471 and Is_Null 2131165472, just above M_VodFailed at 2131165468; the declaration
	 * order is the reverse.
	 */
	public static final int M_VodFailed_Url_Is_Null					= 2131165472;
	public static final int M_VodFailed_Url_Is_Invalid				= 2131165471;
	public static final int M_VodFailed_Url_Is_Empty				= 2131165470;
	public static final int M_VodFailed_Url_Doesnt_Exist			= 2131165469;


	public static final int T_Download_NotEnoughSpace		= 2131165623;
	public static final int T_Download_Cancel				= 2131165619;


	/* SP */
	public static final int SP_T_GetProductInfo			= 2131165708;
	public static final int SP_T_Open					= 2131165710;
	public static final int SP_T_Commit					= 2131165707;
	public static final int SP_T_SetPinCode				= 2131165714;
	public static final int SP_T_ResetPinCode			= 2131165713;
	public static final int SP_T_PC_SetupNum			= 2131165712;
	public static final int SP_T_PC_CheckNum			= 2131165711;
	public static final int SP_T_NoConnection			= 2131165709;


	public static final int SP_M_Details_EmptyName		= 2131165674;
	public static final int SP_M_Details_NameWithDigits	= 2131165676;
	public static final int SP_M_Details_InvalidEmail	= 2131165675;
	public static final int SP_M_Commit_Failed			= 2131165673;
	public static final int SP_M_Open_Failed			=  2131165680;
	public static final int SP_M_GetProductInfo_Failed	= 2131165677;
	public static final int SP_M_Loading				= 2131165678;
	public static final int SP_M_SetPinCode_Failed		= 2131165682;
	public static final int SP_M_ResetPinCode_Failed	= 2131165681;
	public static final int SP_M_NoConnection			= 2131165679;

	public static final int SP_B_Cancel						= 2131165668;
	public static final int SP_B_Confirm					= 2131165670;
	public static final int SP_B_CC_Continue				= 2131165667;
	public static final int SP_B_CancelOrChangeCard			= 2131165669;
	public static final int SP_B_ApprovePayment				= 2131165665;
	public static final int SP_B_ApprovePayment_Grace		= 2131165666;
	public static final int SP_B_ForgotCodeOrChangeCard			= 2131165671;

	public static final int SP_TestString					= 2131165742;
	public static final int SP_Confirmation					= 2131165672;
	/**
	 * SP_Error, SP_Error_ID, SP_TestString and SP_app_name (2131165740 to 2131165743) share the
	 * SP_ prefix but sit in the late run with the admin labels, away from the other SP_ values
	 * that end at 2131165714. A shared prefix here does not mean adjacent values.
	 */
	public static final int SP_Error						= 2131165740;
	public static final int SP_Error_ID						= 2131165741;
	public static final int SP_app_name						= 2131165743;

	public static final int SP_Subscription_Amount			= 2131165687;
	public static final int SP_Subscription_Weekly			= 2131165690;
	public static final int SP_Subscription_Monthly			= 2131165689;
	public static final int SP_Subscription_Yearly			= 2131165691;
	/**
	 * SP_Subscription_Daily is declared last but holds 2131165688, just above
	 * SP_Subscription_Amount (2131165687) and below Monthly, Weekly and Yearly at 2131165689 to
	 * 2131165691.
	 */
	public static final int SP_Subscription_Daily			= 2131165688;

	public static final int SP_PaymentType_Single			= 2131165685;
	public static final int SP_PaymentType_Trial			= 2131165686;
	public static final int SP_PaymentType_Recurring		= 2131165683;
	public static final int SP_PaymentType_Recurring_Grace	= 2131165684;


	public static final int SP_TV_CC_EnterName			= 2131165696;
	public static final int SP_TV_CC_EnterEmail			= 2131165695;
	public static final int SP_TV_CC_HintName			= 2131165700;
	public static final int SP_TV_CC_HintEmail			= 2131165699;
	public static final int SP_TV_CC_EnterNum			= 2131165697;
	public static final int SP_TV_CC_ChooseCardBrand	= 2131165694;
	public static final int SP_TV_CC_Exp				= 2131165698;
	public static final int SP_TV_CC_CVV				= 2131165692;
	public static final int SP_TV_CC_CVV2				= 2131165693;

	public static final int SP_TV_PC_CheckNum_Failed	= 2131165701;
	public static final int SP_TV_PC_VerifyCard			= 2131165704;
	public static final int SP_TV_PC_SetupNum			= 2131165703;
	public static final int SP_TV_PC_EnterNum			= 2131165702;
	public static final int SP_TV_PC_VerifyNum			= 2131165705;
	public static final int SP_TV_PC_VerifyNum_Failed	= 2131165706;

	public static final int TryAgain			= 2131165663;


	public static final int T_PaymentMethod				= 2131165638;


	/* Library and other strings */
	public static final int abc_action_bar_home_description = 2131165184;
	/**
	 * The abc_ members mostly take 2131165184 to 2131165202, but the twelve font_family entries
	 * declared among them take 2131165771 to 2131165782. A value cannot be found from a
	 * neighbouring abc_ line.
	 */
	public static final int abc_action_bar_home_description_format = 2131165185;
	public static final int abc_action_bar_home_subtitle_description_format = 2131165186;
	public static final int abc_action_bar_up_description = 2131165187;
	public static final int abc_action_menu_overflow_description = 2131165188;
	public static final int abc_action_mode_done = 2131165189;
	public static final int abc_activity_chooser_view_see_all = 2131165190;
	public static final int abc_activitychooserview_choose_application = 2131165191;
	public static final int abc_capital_off = 2131165192;
	public static final int abc_capital_on = 2131165193;
	public static final int abc_font_family_body_1_material = 2131165771;
	public static final int abc_font_family_body_2_material = 2131165772;
	public static final int abc_font_family_button_material = 2131165773;
	public static final int abc_font_family_caption_material = 2131165774;
	public static final int abc_font_family_display_1_material = 2131165775;
	public static final int abc_font_family_display_2_material = 2131165776;
	public static final int abc_font_family_display_3_material = 2131165777;
	public static final int abc_font_family_display_4_material = 2131165778;
	public static final int abc_font_family_headline_material = 2131165779;
	public static final int abc_font_family_menu_material = 2131165780;
	public static final int abc_font_family_subhead_material = 2131165781;
	public static final int abc_font_family_title_material = 2131165782;
	public static final int abc_search_hint = 2131165194;
	public static final int abc_searchview_description_clear = 2131165195;
	public static final int abc_searchview_description_query = 2131165196;
	public static final int abc_searchview_description_search = 2131165197;
	public static final int abc_searchview_description_submit = 2131165198;
	public static final int abc_searchview_description_voice = 2131165199;
	public static final int abc_shareactionprovider_share_with = 2131165200;
	public static final int abc_shareactionprovider_share_with_application = 2131165201;
	public static final int abc_toolbar_collapse_description = 2131165202;
	public static final int accept = 2131165203;
	public static final int app_name = 2131165783;
	public static final int application_name = 2131165784;
	public static final int audio = 2131165785;
	/**
	 * The cast_ members fill 2131165204 to 2131165231 without a gap, just above accept at
	 * 2131165203.
	 */
	public static final int cast_casting_to_device = 2131165204;
	public static final int cast_disconnect = 2131165205;
	public static final int cast_forward = 2131165206;
	public static final int cast_forward_10 = 2131165207;
	public static final int cast_forward_30 = 2131165208;
	public static final int cast_intro_overlay_button_text = 2131165209;
	public static final int cast_mute = 2131165210;
	public static final int cast_notification_connected_message = 2131165211;
	public static final int cast_notification_connecting_message = 2131165212;
	public static final int cast_notification_disconnect = 2131165213;
	public static final int cast_pause = 2131165214;
	public static final int cast_play = 2131165215;
	public static final int cast_rewind = 2131165216;
	public static final int cast_rewind_10 = 2131165217;
	public static final int cast_rewind_30 = 2131165218;
	public static final int cast_skip_next = 2131165219;
	public static final int cast_skip_prev = 2131165220;
	public static final int cast_stop = 2131165221;
	public static final int cast_stop_live_stream = 2131165222;
	public static final int cast_tracks_chooser_dialog_audio = 2131165223;
	public static final int cast_tracks_chooser_dialog_cancel = 2131165224;
	public static final int cast_tracks_chooser_dialog_no_audio_tracks = 2131165225;
	public static final int cast_tracks_chooser_dialog_no_text_tracks = 2131165226;
	public static final int cast_tracks_chooser_dialog_no_tracks_available = 2131165227;
	public static final int cast_tracks_chooser_dialog_none = 2131165228;
	public static final int cast_tracks_chooser_dialog_ok = 2131165229;
	public static final int cast_tracks_chooser_dialog_subtitles = 2131165230;
	public static final int cast_unmute = 2131165231;
	/**
	 * The common_google_play_services_ members run from 2131165232 to 2131165259, and
	 * common_open_on_phone and the two common_signin entries continue at 2131165260 to 2131165262.
	 */
	public static final int common_google_play_services_api_unavailable_text = 2131165232;
	public static final int common_google_play_services_enable_button = 2131165233;
	public static final int common_google_play_services_enable_text = 2131165234;
	public static final int common_google_play_services_enable_title = 2131165235;
	public static final int common_google_play_services_install_button = 2131165236;
	public static final int common_google_play_services_install_text_phone = 2131165237;
	public static final int common_google_play_services_install_text_tablet = 2131165238;
	public static final int common_google_play_services_install_title = 2131165239;
	public static final int common_google_play_services_invalid_account_text = 2131165240;
	public static final int common_google_play_services_invalid_account_title = 2131165241;
	public static final int common_google_play_services_network_error_text = 2131165242;
	public static final int common_google_play_services_network_error_title = 2131165243;
	public static final int common_google_play_services_notification_ticker = 2131165244;
	public static final int common_google_play_services_resolution_required_text = 2131165245;
	public static final int common_google_play_services_resolution_required_title = 2131165246;
	public static final int common_google_play_services_restricted_profile_text = 2131165247;
	public static final int common_google_play_services_restricted_profile_title = 2131165248;
	public static final int common_google_play_services_sign_in_failed_text = 2131165249;
	public static final int common_google_play_services_sign_in_failed_title = 2131165250;
	public static final int common_google_play_services_unknown_issue = 2131165251;
	public static final int common_google_play_services_unsupported_text = 2131165252;
	public static final int common_google_play_services_unsupported_title = 2131165253;
	public static final int common_google_play_services_update_button = 2131165254;
	public static final int common_google_play_services_update_text = 2131165255;
	public static final int common_google_play_services_update_title = 2131165256;
	public static final int common_google_play_services_updating_text = 2131165257;
	public static final int common_google_play_services_updating_title = 2131165258;
	public static final int common_google_play_services_wear_update_text = 2131165259;
	public static final int common_open_on_phone = 2131165260;
	public static final int common_signin_button_text = 2131165261;
	public static final int common_signin_button_text_long = 2131165262;
	public static final int create_calendar_message = 2131165263;
	public static final int create_calendar_title = 2131165264;
	public static final int decline = 2131165265;
	/**
	 * The error_ members take 2131165788 to 2131165794, between enable_background_audio
	 * (2131165787) and ga_trackingId (2131165795), which keeps the character order of their names.
	 */
	public static final int error_drm_not_supported = 2131165788;
	public static final int error_drm_unknown = 2131165789;
	public static final int error_drm_unsupported_scheme = 2131165790;
	public static final int error_instantiating_decoder = 2131165791;
	public static final int error_no_decoder = 2131165792;
	public static final int error_no_secure_decoder = 2131165793;
	public static final int error_querying_decoders = 2131165794;
	public static final int ga_trackingId = 2131165795;
	public static final int logging = 2131165796;
	public static final int logging_normal = 2131165797;
	/**
	 * The mr_ members fill 2131165266 to 2131165281, and status_bar_notification_info_overflow
	 * follows at 2131165282, just below store_picture_message.
	 */
	public static final int mr_button_content_description = 2131165266;
	public static final int mr_chooser_searching = 2131165267;
	public static final int mr_chooser_title = 2131165268;
	public static final int mr_controller_album_art = 2131165269;
	public static final int mr_controller_casting_screen = 2131165270;
	public static final int mr_controller_close_description = 2131165271;
	public static final int mr_controller_collapse_group = 2131165272;
	public static final int mr_controller_disconnect = 2131165273;
	public static final int mr_controller_expand_group = 2131165274;
	public static final int mr_controller_no_info_available = 2131165275;
	public static final int mr_controller_no_media_selected = 2131165276;
	public static final int mr_controller_pause = 2131165277;
	public static final int mr_controller_play = 2131165278;
	public static final int mr_controller_stop = 2131165279;
	public static final int mr_system_route_name = 2131165280;
	public static final int mr_user_route_category_name = 2131165281;
	public static final int off = 2131165799;
	public static final int retry = 2131165800;
	public static final int status_bar_notification_info_overflow = 2131165282;
	public static final int storage_permission_denied = 2131165801;
	public static final int text = 2131165802;
	/**
	 * video holds 2131165803, the largest value in this block. That is still below the int maximum
	 * of 2147483647, and a literal above that maximum in any of these initializers would fail to
	 * compile.
	 */
	public static final int video = 2131165803;

}
