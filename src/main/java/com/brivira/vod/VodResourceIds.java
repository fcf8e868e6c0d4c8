/*
 * Gives readable names to fixed int values, one public static final field per name, with no
 * methods and no instance state. Every initializer is an int literal, so each field is a
 * compile-time constant. The Java compiler copies the number into any class that reads it, so a
 * changed value only reaches callers once they are recompiled, and any field can serve as a switch
 * case label. Fields are declared out of numeric order, yet names sharing a word such as Account,
 * Admin, ContactUs or Vod mostly hold short runs of consecutive numbers.
 */
package com.brivira.vod;

// View resource ids.
public final class VodResourceIds {

    /**
     * Declaration order says nothing about value order: GV_Vods is declared first and holds
     * 2131558846, while the two fields below it hold 2131558775 and 2131558774. The class is final
     * but declares no constructor, so the implicit public one still lets code write new
     * VodResourceIds(), and such an object carries no state.
     */
    public final static int GV_Vods = 2131558846;
    public final static int RL_Episode_TopBar = 2131558775;
    /**
     * RL_Episode at 2131558774 is followed by RL_Episode_TopBar, TV_BackToEpisodes and V_Vod_Close
     * at 2131558775 to 2131558777. B_Episode_Previous and B_Episode_Next sit later at 2131558785
     * and 2131558786, so Previous is one below Next.
     */
    public final static int RL_Episode = 2131558774;

    /**
     * VF_Home_NewsFeed, 2131558733, lies inside an unbroken Home run from VG_Home at 2131558730 to
     * IV_Home_Voucher at 2131558744. Every one of those fifteen values belongs to a name
     * containing Home, though the fields are scattered through the class. Swapping two of them
     * gives each name the other's number, and callers compiled earlier keep the old inlined ones.
     */
    public final static int VF_Home_NewsFeed = 2131558733;
    /**
     * The device-code names form three triples, each made of an RL_ value followed by its TV_
     * value and its IV_ arrow value. CreateDeviceCode takes 2131558545 to 2131558547,
     * VerifyDeviceCode takes 2131558548 to 2131558550, and ShowDeviceCodes takes 2131558551 to
     * 2131558553.
     */
    public final static int RL_Account_ShowDeviceCodes = 2131558551;
    /**
     * RL_Account_SubStatus at 2131558542 is followed directly by TV_Account_SubStatus and
     * B_Account_SubStatus_Terminate. TV_Account_SubStatus_Header and IV_Account_SubStatus_Arrow
     * sit apart at 2131558578 and 2131558579, so fields sharing a name part need not be neighbours
     * in value.
     */
    public final static int RL_Account_SubStatus = 2131558542;
    public final static int RL_Account_DirectPlay = 2131558599;
    /**
     * Account and Admin fields with matching suffixes hold unrelated values. RL_Admin_ChangeApp is
     * 2131558455 and RL_Account_ChangeApp is 2131558806, so picking the wrong prefix still
     * compiles but yields a number roughly 350 away.
     */
    public final static int RL_Admin_ChangeApp = 2131558455;
    public final static int RL_Account_KidsMode = 2131558827;
    /**
     * RL_Player, 2131558746, sits in a short run from VG_Vod_Play at 2131558745 to
     * IV_Player_SubTitles at 2131558749. The Home run ends just below it at 2131558744, and
     * VG_Series starts the Series values just above it at 2131558750.
     */
    public final static int RL_Player = 2131558746;
    public final static int RL_Home_Voucher = 2131558738;
    public final static int RL_Account_ContactUs = 2131558824;
    public final static int RL_Account_Number = 2131558804;
    public final static int RL_Account_Edit = 2131558499;
    public final static int IV_Splash = 2131558987;
    /**
     * ShowRCButtonsCodes takes 2131558481 to 2131558484 in the order RL_, header, TV_, arrow. The
     * same four-value order holds for the Admin Environment row at 2131558456 to 2131558459,
     * ShowMode at 2131558464 to 2131558467, NetworkLog at 2131558470 to 2131558473, LocalAccess at
     * 2131558485 to 2131558488 and LiveChannels at 2131558489 to 2131558492.
     */
    public final static int RL_Admin_ShowRCButtonsCodes = 2131558481;
    public final static int TV_Home_Category = 2131558856;
    public final static int RL_Home_Account = 2131558732;
    public final static int VG_Home = 2131558730;
    public final static int RL_Account_ChangeApp = 2131558806;

    /**
     * SubtitlesDefault has no header field, so its row is three values, 2131558610 to 2131558612.
     * ViewHistory_Clear just before it has no plain TV_ field and is also three, 2131558607 to
     * 2131558609, which is why ForcedTV starts at 2131558613.
     */
    public final static int RL_Account_SubtitlesDefault = 2131558610;
    public final static int RL_Account_RefreshAccount = 2131558829;
    /**
     * VideoQuality, VideoResume, DirectPlay and ViewHistory each use four values in the order RL_,
     * header, TV_, arrow. Row n, counting from 0, therefore starts at 2131558591 + 4n: n = 2 gives
     * 2131558599, which is RL_Account_DirectPlay.
     */
    public final static int RL_Account_VideoQuality = 2131558591;
    public final static int IV_CC_Logo = 2131558971;
    public final static int RL_Account_Back = 2131558800;
    public final static int RL_Account_OutputScreen = 2131558623;
    public final static int RL_Account_ConnectDevices = 2131558818;
    public final static int TV_Home_Account = 2131558735;
    public final static int RL_Account_ViewHistory = 2131558603;
    public final static int RL_Account_SubmitVoucher = 2131558941;
    /**
     * The four DRM setting fields are consecutive, so Setting k holds 2131558513 + k. For example,
     * k = 3 gives 2131558516. The value right after Setting4 (2131558517) is taken by
     * TV_Admin_DRM_M_VideoURL.
     */
    public final static int RL_Admin_DRM_Setting1 = 2131558514;
    public final static int TV_Account_Subscribe = 2131558527;
    public final static int TV_Account_SubStatus = 2131558543;
    public final static int RL_Account_SubEndDate = 2131558576;

    /**
     * RL_Admin_Cache at 2131558468 and RL_Admin_ClientLog at 2131558469 have no header, TV_ or
     * arrow partners. The NetworkLog row therefore begins right after them, at 2131558470.
     */
    public final static int RL_Admin_NetworkLog = 2131558470;
    public final static int RL_Account_ViewSettings = 2131558821;
    public final static int TV_Account_SubEndDate = 2131558577;
    public final static int IV_Account_Subscribe_V4 = 2131558540;
    public final static int IV_Account_Subscribe_V3 = 2131558538;
    public final static int IV_Account_Subscribe_V2 = 2131558536;
    public final static int TV_Account_Subscribe_Price = 2131558529;
    public final static int IV_Account_Subscribe_V1 = 2131558534;
    public final static int LL_Account_Subscribe = 2131558580;
    /**
     * IV_Account_Subscribe_V0 to V4 alternate with TV_Account_Subscribe_Comments0 to Comments4
     * from 2131558532 to 2131558541. Index k maps to 2131558532 + 2k for V and 2131558533 + 2k for
     * Comments; k = 4 gives 2131558540 and 2131558541. A step of one from V0 lands on Comments0,
     * not V1.
     */
    public final static int IV_Account_Subscribe_V0 = 2131558532;
    public final static int TV_Account_Subscribe_Comments0 = 2131558533;
    /**
     * TV_Account_Subscribe, this field, its TV_ price partner, TV_Account_Subscribe_Duration and
     * B_Account_Subscribe_Subscribe take 2131558527 to 2131558531. That run ends just before V0 at
     * 2131558532.
     */
    public final static int RL_Account_Subscribe_Price = 2131558528;
    public final static int TV_Account_VideoQuality = 2131558593;
    /**
     * TV_ContactUs_Title, V_ContactUs_Separator and this field hold 2131558554 to 2131558556. The
     * ServiceTerms title, separator and SV_ fields repeat that order sixteen values later, at
     * 2131558570 to 2131558572.
     */
    public final static int SV_ContactUs = 2131558556;
    public final static int IV_Account_ForcedTV_Arrow = 2131558616;
    public final static int IV_Account_CheckSpeed_Arrow = 2131558622;
    public final static int TV_Account_Subscribe_Duration = 2131558530;
    public final static int RL_Account_ServiceTerms = 2131558825;
    public final static int SV_ServiceTerms = 2131558572;
    /**
     * RL_Admin_Cache is 2131558468, but the four Cache sub-fields Status, Clear, LoadAll and
     * DiskSpace sit apart at 2131558501 to 2131558504, in that order.
     */
    public final static int RL_Admin_Cache = 2131558468;
    public final static int TV_Account_VideoResume = 2131558597;
    public final static int TV_Account_SubStatus_Header = 2131558578;
    public final static int RL_Account_ViewHistory_Clear = 2131558607;
    public final static int RL_Account_CheckSpeed = 2131558620;
    public final static int RL_Account_ForcedTV = 2131558613;
    public final static int TWV_Vods = 2131558795;
    /**
     * The Vod buttons Play, Purchase and Trailer take 2131558779 to 2131558781. TV_Vod_Price,
     * TV_Vod_PurchasePrice and TV_Vod_TimeFrame follow at 2131558782 to 2131558784.
     */
    public final static int TV_Vod_PurchasePrice = 2131558783;
    public final static int TV_Vod_TimeFrame = 2131558784;
    public final static int V_Vod_Close = 2131558777;
    public final static int TV_Vod_Price = 2131558782;
    public final static int VV_Barker = 2131558844;
    public final static int TV_Admin_NetworkLog = 2131558472;
    public final static int TV_Account_ForcedTV = 2131558615;
    public final static int RL_Account_VideoResume = 2131558595;
    /**
     * The three rating buttons hold unrelated numbers: B_Series_Rate is 2131558761, B_RateVod is
     * 2131558799 and B_Vod_Rate is 2131558858. Names alone do not tell which value belongs to
     * which.
     */
    public final static int B_RateVod = 2131558799;
    public final static int RL_Home_Sales = 2131558734;
    public final static int RL_Account_VerifyDeviceCode = 2131558548;
    public final static int IV_Account_SubtitlesDefault_Arrow = 2131558612;
    public final static int TV_Admin_LocalAccess = 2131558487;
    /**
     * Only VideoURL and Proxy among the DRM_M fields have a TV_ and ET_ pair, at
     * 2131558518/2131558519 and 2131558520/2131558521. CustomKey, VodID, UserID and MAC are ET_
     * only, at 2131558522 to 2131558525, followed by B_Admin_DRM_M_Play at 2131558526.
     */
    public final static int TV_Admin_DRM_M_Proxy = 2131558520;
    public final static int TV_Account_Back = 2131558801;
    public final static int IV_Account_VideoQuality_Arrow = 2131558594;
    public final static int TV_Account_UserMessages_Header = 2131558816;
    public final static int TV_Episode_NumName = 2131558695;
    /**
     * The three Account_Edit fields are split. RL_ and TV_ are 2131558499 and 2131558500, while
     * ET_Account_Edit sits at 2131558569, between B_ContactUs_OK and TV_ServiceTerms_Title.
     */
    public final static int ET_Account_Edit = 2131558569;
    public final static int RL_Account_ChoosePayment = 2131558617;
    public final static int TV_Account_VideoResume_Header = 2131558596;
    public final static int TV_Account_ConnectDevices_Header = 2131558819;
    public final static int SV_Vod_Description = 2131558725;
    public final static int LV_Vods = 2131558794;
    public final static int TV_Vod_Name = 2131558720;
    public final static int TV_Trial_Message = 2131558950;
    public final static int IV_Home_Sales = 2131558740;
    public final static int TV_Vod = 2131558702;
    public final static int TV_Account_VerifyDeviceCode = 2131558549;
    public final static int TV_Account_SubtitlesDefault = 2131558611;
    public final static int TV_Admin_TestDRM = 2131558512;
    public final static int TV_Trial = 2131558948;
    public final static int TV_Account_Version = 2131558826;
    public final static int TV_Admin_Environment_Header = 2131558457;
    public final static int RL_Account_Email = 2131558810;
    /**
     * IV_Home_Seperator at 2131558859 is one of several separator fields spread out in value. The
     * others are IV_Home_Header_Seperator at 2131558737, its 2 at 2131558741, 3 and 4 at
     * 2131558852 and 2131558853, and the two V_ fields at 2131558930 and 2131558931.
     */
    public final static int IV_Home_Seperator = 2131558859;
    public final static int RL_Admin_LocalAccess = 2131558485;
    public final static int RL_Admin_ChromeCastEnvironment = 2131558460;

    public final static int TV_Ticker_Percentage = 2131558875;
    public final static int IV_Account_OutputScreen_Arrow = 2131558626;
    public final static int LL_ChromeCast = 2131558922;
    public final static int TV_Account_ViewHistory_Header = 2131558604;
    public final static int RL_Admin_TestDRM = 2131558510;
    public final static int IV_Account_SubStatus_Arrow = 2131558579;
    /**
     * The MMIT fields run from this one at 2131558876 to B_MMIT_Change at 2131558884. PhoneNumber
     * and PinCode each put TV_ directly before ET_, at 2131558878/2131558879 and
     * 2131558880/2131558881.
     */
    public final static int IV_MMIT_Title = 2131558876;
    public final static int TV_Account_Credits = 2131558814;
    public final static int IV_FacebookLike = 2131558939;

    public final static int IV_Account_VideoResume_Arrow = 2131558598;
    public final static int RL_Admin_Environment = 2131558456;
    public final static int TV_Account_Email = 2131558812;
    public final static int B_Series_Rate = 2131558761;
    public final static int IV_Home_Return = 2131558855;
    public final static int TV_Account_RefreshAccount = 2131558830;
    public final static int TV_Account_VideoQuality_Header = 2131558592;

    public final static int IV_Home_Account = 2131558736;
    public final static int TV_Account_CreateDeviceCode = 2131558546;
    public final static int TV_Account_ShowDeviceCodes = 2131558552;
    public final static int IV_Account_ChoosePayment_Arrow = 2131558619;
    public final static int IV_Admin_ChromeCastEnvironment_Arrow = 2131558463;
    public final static int IV_Home_Voucher = 2131558744;
    public final static int B_Admin_DRM = 2131558509;
    public final static int IV_Admin_TestDRM_Arrow = 2131558513;
    public final static int RL_Admin_Cache_DiskSpace = 2131558504;
    public final static int RL_Admin_ChangeVideosPath = 2131558496;
    public final static int RL_Admin_ShowMode = 2131558464;
    public final static int TV_Account_OutputScreen_Header = 2131558624;
    public final static int TV_ContactUs_Message_Footer = 2131558567;
    public final static int TV_Admin_ChromeCastEnvironment_Header = 2131558461;
    public final static int RL_ContactUs = 2131558557;
    public final static int RL_Series_TopBar = 2131558751;
    public final static int IV_Home_Logo = 2131558850;
    /**
     * The UserMessages values run 2131558582 to 2131558590. SV_UserMessages at 2131558586 falls
     * between IV_UserMessages_Right at 2131558585 and RL_UserMessages_Bottom at 2131558587, so Top
     * and Bottom are not adjacent.
     */
    public final static int M_UserMessages = 2131558588;
    /**
     * Each ContactUs label is followed by its _Value field at one higher. Email is 2131558559 and
     * 2131558560, Phone 2131558561 and 2131558562, Site 2131558563 and 2131558564, and Chat
     * 2131558565 and 2131558566.
     */
    public final static int TV_ContactUs_Site_Value = 2131558564;
    public final static int IV_BrightnessVolumeControl = 2131558871;
    public final static int TV_ServiceTerms = 2131558574;
    public final static int RL_Admin_ServerResponseTimes = 2131558474;

    public final static int RL_Admin = 2131558451;
    public final static int TV_Account_ForcedTV_Header = 2131558614;
    public final static int RL_Home_Header = 2131558731;
    public final static int TV_Account_Number = 2131558805;

    public final static int TV_Account_Email_Header = 2131558811;
    public final static int RL_Account_CreateDeviceCode = 2131558545;
    
    /**
     * IV_Category and TV_Category are 2131558692 and 2131558693 with the arrow at 2131558694. The
     * Home pair reverses the order: TV_Home_Category is 2131558856 and IV_Home_Category is
     * 2131558857.
     */
    public final static int IV_Category = 2131558692;
    public final static int RL_Admin_Details = 2131558454;

    public final static int IV_Account_ViewSettings_Arrow = 2131558823;
    public final static int TV_Category = 2131558693;
    public final static int TV_Account_DirectPlay = 2131558601;
    public final static int B_ApprovePayment = 2131558978;

    public final static int RL_Admin_Cache_Clear = 2131558502;
    public final static int IV_Home_Button = 2131558803;
    public final static int TV_Admin_ChangeVideosPath = 2131558497;
    public final static int RL_Account_Bundles = 2131558943;
    public final static int IV_Account_ShowDeviceCodes_Arrow = 2131558553;
    public final static int IV_Admin_LiveChannels_Arrow = 2131558492;

    /**
     * The IV_CC_ fields declared together in two places take 2131558955 to 2131558961 without a
     * gap, seven values. IV_CC_Logo stands apart at 2131558971, two above ET_CC_Num.
     */
    public final static int ET_CC_Num = 2131558969;
    public final static int IV_Account_Email_Arrow = 2131558813;

    public final static int IV_CC_Elo = 2131558960;
    public final static int IV_Admin_ShowRCButtonsCodes_Arrow = 2131558484;
    public final static int RL_Admin_Cache_Status = 2131558501;
    public final static int TV_Admin_LiveChannels_Header = 2131558490;
    public final static int RL_Admin_Setting = 2131558453;
    public final static int ELV_Categories = 2131558845;
    public final static int IV_Account_Bundles_Arrow = 2131558944;
    public final static int TV_ContactUs_Title = 2131558554;
    public final static int IV_Admin_ChangeVideosPath_Arrow = 2131558498;
    public final static int IV_Home_Category = 2131558857;
    public final static int TV_ContactUs_Phone = 2131558561;
    public final static int TV_ContactUs_Site = 2131558563;
    public final static int RL_Account_UserMessages = 2131558815;
    public final static int B_No = 2131558937;
    public final static int TV_Account_DirectPlay_Header = 2131558600;
    public final static int IV_AppStoreRate = 2131558934;

    public final static int TV_Account_ViewSettings_Header = 2131558822;
    public final static int IV_Admin_ShowMode_Arrow = 2131558467;
    public final static int B_Player_LockScreen = 2131558865;
    public final static int IV_Account_DirectPlay_Arrow = 2131558602;
    public final static int TV_Season_RatingCount = 2131558768;
    public final static int RL_Admin_DRM_Setting2 = 2131558515;
    public final static int TV_Episode_RunTime = 2131558699;
    public final static int RL_Admin_DRM_Setting3 = 2131558516;
    public final static int B_Account_Subscribe_Subscribe = 2131558531;
    public final static int IV_Admin_LocalAccess_Arrow = 2131558488;
    /**
     * The four RB_ fields hold unrelated numbers. RB_Season is 2131558707, RB_Vod is 2131558723,
     * RB_Series is 2131558757 and RB_Vod_Rating is 2131558798.
     */
    public final static int RB_Series = 2131558757;
    public final static int SP_TV_CC_ChooseCardBrand = 2131558954;
    public final static int TV_BackToEpisodes = 2131558776;

    public final static int line3 = 2131558919;
    public final static int time = 2131558916;
    public final static int SP_B_CC_Continue = 2131558962;
    public final static int cancel_action = 2131558911;
    public final static int IV_Admin_Environment_Arrow = 2131558459;
    public final static int VG_P_Account = 2131558575;
    public final static int TV_Price = 2131558949;
    public final static int RL_Admin_ClientLog = 2131558469;
    public final static int IV_Episode_Purchased = 2131558697;
    public final static int IV_Categories_DownArrow = 2131558849;
    public final static int TV_Admin_ShowRCButtonsCodes_Header = 2131558482;
    public final static int TV_ContactUs_Chat_Value = 2131558566;
    public final static int IV_Episode_Arrow = 2131558700;
    public final static int TV_Admin_LiveChannels = 2131558491;
    public final static int TV_Admin_NetworkLog_Header = 2131558471;
    public final static int TV_Admin_LocalAccess_Header = 2131558486;
    public final static int TV_Admin_MXPlayer = 2131558477;
    public final static int TV_Admin_Environment = 2131558458;
    public final static int IV_Account_ChangeApp_Arrow = 2131558808;
    public final static int TV_Admin_DRM_M_VideoURL = 2131558518;
    public final static int TV_AppStoreRate = 2131558935;
    public final static int RL_Admin_LiveChannels = 2131558489;
    public final static int ET_MMIT_PinCode = 2131558881;
    public final static int RL_Admin_DRM_Setting4 = 2131558517;
    public final static int RL_Season = 2131558767;
    public final static int TV_Account_ChangeApp_Header = 2131558807;
    public final static int B_Player_FullScreen = 2131558864;
    public final static int TV_ServiceTerms_Title = 2131558570;
    public final static int IV_Home_Menu_Right = 2131558927;
    public final static int TV_CC_Exp = 2131558972;
    public final static int IV_Player_SubTitles = 2131558749;
    public final static int IV_Home_Header_Seperator3 = 2131558852;
    public final static int IV_UserMessages_Left = 2131558583;
    public final static int RL_Admin_Cache_LoadAll = 2131558503;
    public final static int TV_SubCategory = 2131558711;
    public final static int RL_Vod_TopBar = 2131558788;
    public final static int B_Season_Purchase = 2131558771;
    public final static int TV_Home_Sales = 2131558739;
    public final static int IV_Vod_PgRating = 2131558721;
    public final static int TV_Vod_RatingCount = 2131558724;
    public final static int B_Series_Purchase = 2131558764;
    public final static int VG = 2131558953;
    public final static int B_Series_EditFavs = 2131558759;
    public final static int TV_RatingBar = 2131558797;
    public final static int TV_ContactUs_Email_Value = 2131558560;
    /**
     * TV_KidsMode_Message at 2131558713 sits between VG_PC (2131558712) and ET_PC_Num1
     * (2131558714). ET_PC_Num k is therefore 2131558713 + k, or VG_PC + 1 + k, not VG_PC + k.
     * TV_PC_Last4Digits and RL_PCs are far off at 2131558979 and 2131558984.
     */
    public final static int VG_PC = 2131558712;

    public final static int IV_Account_VerifyDeviceCode_Arrow = 2131558550;
    public final static int V_Account_ChangeApp = 2131558809;
    public final static int TV_Admin_ChromeCastEnvironment = 2131558462;
    public final static int RL_Admin_MXPlayer = 2131558475;
    public final static int B_UserMessages_Activate = 2131558589;
    public final static int TV_Admin_MXPlayer_Header = 2131558476;
    public final static int B_MMIT_Cancel = 2131558883;
    public final static int ET_Home_Search = 2131558742;
    public final static int IV_CC_MasteCard = 2131558955;
    public final static int RL_Admin_DRM_Modular = 2131558479;
    public final static int TV_MMIT_PhoneNumber = 2131558878;
    public final static int IV_Home_Header_Seperator2 = 2131558741;
    public final static int IV_Admin_ChangeVideosSource_Arrow = 2131558495;
    public final static int IV_Vod_Series = 2131558703;
    public final static int TV_Ticker_Hd = 2131558874;
    public final static int IV_Category_Arrow = 2131558694;
    public final static int IV_Home_Header_Seperator = 2131558737;
    public final static int LV_Seasons = 2131558763;
    public final static int RL_Admin_ChangeVideosSource = 2131558493;
    public final static int B_Account_SubStatus_Terminate = 2131558544;
    public final static int TV_Admin_ShowMode = 2131558466;
    public final static int V_Home_Header_Seperator = 2131558930;
    public final static int T_UserMessages = 2131558584;
    public final static int TV_Home_Voucher = 2131558743;
    public final static int TV_FacebookLike = 2131558940;
    public final static int TV_Account_Subscribe_Comments1 = 2131558535;
    public final static int LV_Episodes = 2131558772;
    public final static int TV_ContactUs_Email = 2131558559;
    public final static int RL_Vod_Details = 2131558789;
    public final static int TV_Account_Edit = 2131558500;
    public final static int IV_Episode_Watched = 2131558698;
    public final static int TV_Season_Name = 2131558705;
    /**
     * Every value from 2131558400 to 2131558450 belongs to a lowercase name. That range includes
     * action_bar_activity_content at its bottom and homeAsUp at 2131558417. The capitalised names
     * start directly above it with RL_Admin at 2131558451.
     */
    public final static int homeAsUp = 2131558417;
    public final static int action_bar_activity_content = 2131558400;
    public final static int IV_Account_ViewHistory_Clear_Arrow = 2131558609;
    public final static int TV_AdInfo = 2131558867;
    public final static int B_MMIT_Change = 2131558884;

    public final static int B_Account_Subscribe = 2131558581;
    public final static int B_Admin_DRM_M_Play = 2131558526;
    public final static int B_Cancel = 2131558983;
    public final static int B_CancelOrChangeCard = 2131558981;
    public final static int B_Confirm = 2131558980;
    public final static int B_ContactUs_OK = 2131558568;
    public final static int B_Continue = 2131558967;
    public final static int B_EditFavs = 2131558747;
    public final static int B_Episode_Next = 2131558786;
    public final static int B_Episode_Previous = 2131558785;
    public final static int B_ForgotCodeOrChangeCard = 2131558982;
    /**
     * B_Home_Subscribe, 2131558929, belongs to a second Home run outside the first: RL_Home_Menu
     * at 2131558925 through V_Home_Header_Seperator2 at 2131558931.
     */
    public final static int B_Home_Subscribe = 2131558929;
    public final static int B_Later = 2131558938;
    public final static int B_MMIT_Submit = 2131558882;
    public final static int B_ServiceTerms_Close = 2131558573;
    public final static int B_UserMessages_OK = 2131558590;
    public final static int B_Vod_Play = 2131558779;
    public final static int B_Vod_Purchase = 2131558780;
    public final static int B_Vod_Rate = 2131558858;
    public final static int B_Vod_Trailer = 2131558781;
    public final static int B_Yes = 2131558936;
    public final static int ET_Admin_DRM_DRMURL = 2131558507;
    public final static int ET_Admin_DRM_M_CustomKey = 2131558522;
    public final static int ET_Admin_DRM_M_MAC = 2131558525;
    public final static int ET_Admin_DRM_M_Proxy = 2131558521;
    public final static int ET_Admin_DRM_M_UserID = 2131558524;
    public final static int ET_Admin_DRM_M_VideoURL = 2131558519;
    public final static int ET_Admin_DRM_M_VodID = 2131558523;
    public final static int ET_Admin_DRM_Provider = 2131558506;
    public final static int ET_Admin_DRM_UserData = 2131558508;
    public final static int ET_Admin_DRM_VideoURL = 2131558505;
    /**
     * ET_CC_CVV at 2131558975 comes before TV_CC_CVV and TV_CC_CVV2 at 2131558976 and 2131558977.
     * Name and Email are the other way round, TV_ then ET_ at 2131558963/2131558964 and
     * 2131558965/2131558966, so a TV_ value is not always its ET_ value minus one.
     */
    public final static int ET_CC_CVV = 2131558975;
    public final static int ET_CC_Email = 2131558966;
    public final static int ET_CC_Name = 2131558964;
    public final static int ET_MMIT_PhoneNumber = 2131558879;
    public final static int ET_PC_Num1 = 2131558714;
    public final static int ET_PC_Num2 = 2131558715;
    public final static int ET_PC_Num3 = 2131558716;
    public final static int ET_PC_Num4 = 2131558717;
    public final static int IV_Account_Back = 2131558802;
    public final static int IV_Account_ConnectDevices_Arrow = 2131558820;
    public final static int IV_Account_CreateDeviceCode_Arrow = 2131558547;
    public final static int IV_Account_SubmitVoucher_Arrow = 2131558942;
    public final static int IV_Account_UserMessages_Arrow = 2131558817;
    public final static int IV_Account_ViewHistory_Arrow = 2131558606;
    public final static int IV_Admin_MXPlayer_Arrow = 2131558478;
    public final static int IV_Admin_NetworkLog_Arrow = 2131558473;
    public final static int IV_AppLogo = 2131558945;
    public final static int IV_CC_Amex = 2131558957;
    public final static int IV_CC_Aura = 2131558961;
    public final static int IV_CC_Diners = 2131558958;
    public final static int IV_CC_Hipercard = 2131558959;
    public final static int IV_CC_Visa = 2131558956;
    public final static int IV_Categories_UpArrow = 2131558848;
    public final static int IV_Footer = 2131558951;
    public final static int IV_Home_Header_Seperator4 = 2131558853;
    public final static int IV_Player = 2131558748;
    public final static int IV_Season = 2131558704;
    public final static int IV_Season_Arrow = 2131558709;
    public final static int IV_Season_PgRating = 2131558706;
    public final static int IV_Series = 2131558754;
    public final static int IV_Series_PgRating = 2131558756;
    public final static int IV_UserMessages_Right = 2131558585;
    public final static int IV_Vod = 2131558701;
    public final static int IV_Vod_Est = 2131558710;
    public final static int RB_Season = 2131558707;
    public final static int RB_Vod = 2131558723;
    public final static int RB_Vod_Rating = 2131558798;
    public final static int RL_Admin_DRM_Classic = 2131558480;
    public final static int RL_Home_GV = 2131558843;
    public final static int RL_Home_Header_Right = 2131558926;
    public final static int RL_Home_LV = 2131558842;
    public final static int RL_Home_Menu = 2131558925;
    public final static int RL_Home_Return = 2131558847;
    public final static int RL_PCs = 2131558984;
    public final static int RL_S_CC_Exp = 2131558973;
    public final static int RL_Series = 2131558752;
    public final static int RL_UserMessages_Bottom = 2131558587;
    public final static int RL_UserMessages_Top = 2131558582;
    public final static int RL_Vod_FavoritesRating = 2131558778;
    public final static int RL_Vod_Image = 2131558791;
    public final static int RL_Vod_Vods = 2131558793;
    public final static int SV_Season_Description = 2131558769;
    public final static int SV_Series_Description = 2131558760;
    public final static int SV_UserMessages = 2131558586;
    public final static int S_CC_Exp_Month = 2131558970;
    public final static int S_CC_Exp_Year = 2131558974;
    public final static int TV_Account_CheckSpeed_Header = 2131558621;
    public final static int TV_Account_ChoosePayment_Header = 2131558618;
    public final static int TV_Account_KidsMode = 2131558828;
    public final static int TV_Account_OutputScreen = 2131558625;
    public final static int TV_Account_Subscribe_Comments2 = 2131558537;
    public final static int TV_Account_Subscribe_Comments3 = 2131558539;
    public final static int TV_Account_Subscribe_Comments4 = 2131558541;
    public final static int TV_Account_ViewHistory = 2131558605;
    public final static int TV_Account_ViewHistory_Clear_Header = 2131558608;
    public final static int TV_Action = 2131558946;
    public final static int TV_Admin = 2131558452;
    public final static int TV_Admin_ChangeVideosSource = 2131558494;
    public final static int TV_Admin_ShowMode_Header = 2131558465;
    public final static int TV_Admin_ShowRCButtonsCodes = 2131558483;
    public final static int TV_Admin_TestDRM_Header = 2131558511;
    public final static int TV_BrightnessVolumeControl = 2131558870;
    public final static int TV_CC_CVV = 2131558976;
    public final static int TV_CC_CVV2 = 2131558977;
    public final static int TV_CC_Email = 2131558965;
    public final static int TV_CC_Name = 2131558963;
    public final static int TV_CheckDemoPassword_Player = 2131558868;
    public final static int TV_ContactUs_Chat = 2131558565;
    public final static int TV_ContactUs_Message_Header = 2131558558;
    public final static int TV_ContactUs_Phone_Value = 2131558562;
    public final static int TV_Episode_Percentage = 2131558696;
    public final static int TV_Home_Return = 2131558854;
    public final static int TV_Home_Setting = 2131558928;
    public final static int TV_KidsMode_Message = 2131558713;
    public final static int TV_MMIT_Details = 2131558877;
    public final static int TV_MMIT_PinCode = 2131558880;
    public final static int TV_Message = 2131558968;
    public final static int TV_NewsFeed = 2131558988;
    public final static int TV_PC_Last4Digits = 2131558979;
    public final static int TV_PlayerJumpDelta = 2131558869;
    public final static int TV_Season_Description = 2131558770;
    public final static int TV_Season_EpisodesAmount = 2131558708;
    public final static int TV_Season_Price = 2131558773;
    public final static int TV_Series_Description = 2131558765;
    public final static int TV_Series_Name = 2131558755;
    public final static int TV_Series_Price = 2131558766;
    public final static int TV_Series_RatingCount = 2131558758;
    public final static int TV_SubTitles = 2131558866;
    public final static int TV_Ticker_HQ = 2131558872;
    public final static int TV_Ticker_Sub = 2131558873;
    public final static int TV_Type = 2131558947;
    public final static int TV_Vod_Description = 2131558727;
    public final static int TV_Vod_Details = 2131558728;
    public final static int TV_Vod_OtherVods = 2131558792;
    public final static int TV_Vod_Year_RunTime = 2131558722;
    public final static int VG_Season = 2131558932;
    public final static int VG_Series = 2131558750;
    public final static int VG_Splash = 2131558985;
    public final static int VG_Vod = 2131558787;
    public final static int VG_Vod_Play = 2131558745;
    public final static int VG_Vod_Rating = 2131558796;
    public final static int VV_Splash = 2131558986;
    public final static int V_ContactUs_Separator = 2131558555;
    public final static int V_Footer_PlaceHolder = 2131558952;
    public final static int V_Home_Header_Seperator2 = 2131558931;
    public final static int V_Series_Close = 2131558762;
    public final static int V_ServiceTerms_Separator = 2131558571;
    /**
     * action0 opens a run of twelve lowercase values, 2131558910 to 2131558921, ending with
     * end_padder. It includes cancel_action, line1, time, chronometer, text2, line3 and info,
     * which are declared far apart in the class.
     */
    public final static int action0 = 2131558910;
    public final static int action_bar = 2131558660;
    public final static int action_bar_container = 2131558659;
    public final static int action_bar_root = 2131558655;
    public final static int action_bar_spinner = 2131558401;
    public final static int action_bar_subtitle = 2131558628;
    public final static int action_bar_title = 2131558627;
    public final static int action_context_bar = 2131558661;
    public final static int action_divider = 2131558914;
    public final static int action_menu_divider = 2131558402;
    public final static int action_menu_presenter = 2131558403;
    public final static int action_mode_bar = 2131558657;
    public final static int action_mode_bar_stub = 2131558656;
    public final static int action_mode_close_button = 2131558629;
    public final static int activity_chooser_view_content = 2131558630;
    public final static int add = 2131558423;
    public final static int adjust_height = 2131558433;
    public final static int adjust_width = 2131558434;
    public final static int alertTitle = 2131558642;
    public final static int always = 2131558438;
    public final static int audio_empty_message = 2131558690;
    public final static int audio_list_view = 2131558688;
    public final static int auto = 2131558446;
    public final static int background_imageview = 2131558718;
    public final static int beginning = 2131558430;
    public final static int bevel = 2131558435;
    public final static int bottom = 2131558449;
    public final static int button = 2131558676;
    public final static int buttonPanel = 2131558637;
    public final static int button_image_view_cc = 2131558837;
    public final static int button_image_view_forward = 2131558840;
    public final static int button_image_view_info = 2131558923;
    public final static int button_image_view_mute = 2131558841;
    public final static int button_image_view_playpause = 2131558839;
    public final static int button_image_view_rewind = 2131558838;
    public final static int cast_featurehighlight_help_text_body_view = 2131558404;
    public final static int cast_featurehighlight_help_text_header_view = 2131558405;
    public final static int cast_featurehighlight_view = 2131558406;
    public final static int cast_notification_id = 2131558407;
    public final static int center = 2131558679;
    public final static int checkbox = 2131558651;
    public final static int chronometer = 2131558917;
    public final static int collapseActionView = 2131558439;
    public final static int container_all = 2131558677;
    public final static int container_current = 2131558678;
    public final static int contentPanel = 2131558643;
    /**
     * The values from controllers at 2131558831 to button_image_view_mute at 2131558841 are all
     * consecutive. The cc, rewind, playpause, forward and mute image views take the last five,
     * 2131558837 to 2131558841, while button_image_view_info is apart at 2131558923.
     */
    public final static int controllers = 2131558831;
    public final static int custom = 2131558649;
    public final static int customPanel = 2131558648;
    public final static int dark = 2131558447;
    public final static int decor_content_parent = 2131558658;
    public final static int default_activity_button = 2131558633;
    public final static int disableHome = 2131558416;
    public final static int edit_query = 2131558662;
    public final static int end = 2131558431;
    public final static int end_padder = 2131558921;
    public final static int end_text = 2131558834;
    public final static int expand_activities_button = 2131558631;
    public final static int expanded_menu = 2131558650;
    public final static int home = 2131558408;
    public final static int icon = 2131558635;
    public final static int icon_only = 2131558443;
    public final static int icon_view = 2131558680;
    public final static int ifRoom = 2131558440;
    public final static int image = 2131558632;
    public final static int info = 2131558920;
    public final static int light = 2131558448;
    public final static int line1 = 2131558915;
    public final static int listMode = 2131558413;
    public final static int list_item = 2131558634;
    public final static int loading_indicator = 2131558729;
    public final static int loading_view = 2131558682;
    public final static int media_actions = 2131558913;
    public final static int media_route_button = 2131558719;
    public final static int media_route_menu_item = 2131558989;
    public final static int middle = 2131558432;
    /**
     * The five miniController fields are spread out, each placed next to values of its own word.
     * miniControllerSeries (2131558753) follows RL_Series, miniControllerVod (2131558790) follows
     * RL_Vod_Details, and miniControllerSeason (2131558933) follows VG_Season.
     */
    public final static int miniController = 2131558851;
    public final static int miniControllerEpisode = 2131558924;
    public final static int miniControllerSeason = 2131558933;
    public final static int miniControllerSeries = 2131558753;
    public final static int miniControllerVod = 2131558790;
    public final static int miter = 2131558436;
    /**
     * The mr_ fields take 2131558885 to 2131558909, with one exception: 2131558902 belongs to
     * volume_item_container. That leaves twenty-four mr_ values in a range of twenty-five.
     */
    public final static int mr_art = 2131558896;
    public final static int mr_chooser_list = 2131558885;
    public final static int mr_chooser_route_desc = 2131558888;
    public final static int mr_chooser_route_icon = 2131558886;
    public final static int mr_chooser_route_name = 2131558887;
    public final static int mr_close = 2131558893;
    public final static int mr_control_divider = 2131558899;
    public final static int mr_control_play_pause = 2131558905;
    public final static int mr_control_subtitle = 2131558908;
    public final static int mr_control_title = 2131558907;
    public final static int mr_control_title_container = 2131558906;
    public final static int mr_custom_control = 2131558894;
    public final static int mr_default_control = 2131558895;
    public final static int mr_dialog_area = 2131558890;
    public final static int mr_expandable_area = 2131558889;
    public final static int mr_group_expand_collapse = 2131558909;
    public final static int mr_media_main_control = 2131558897;
    public final static int mr_name = 2131558892;
    public final static int mr_playback_control = 2131558898;
    public final static int mr_title_bar = 2131558891;
    public final static int mr_volume_control = 2131558900;
    public final static int mr_volume_group_list = 2131558901;
    public final static int mr_volume_item_icon = 2131558903;
    public final static int mr_volume_slider = 2131558904;
    public final static int multiply = 2131558424;
    public final static int never = 2131558441;
    public final static int none = 2131558418;
    public final static int normal = 2131558414;
    public final static int parentPanel = 2131558639;
    public final static int play_pause = 2131558681;
    public final static int playback_controls = 2131558836;
    public final static int progressBar = 2131558685;
    public final static int progress_circular = 2131558409;
    public final static int progress_horizontal = 2131558410;
    public final static int radio = 2131558653;
    public final static int round = 2131558437;
    public final static int screen = 2131558425;
    public final static int scrollIndicatorDown = 2131558647;
    public final static int scrollIndicatorUp = 2131558644;
    public final static int scrollView = 2131558645;
    /**
     * The search_ fields run from search_bar at 2131558663 to search_voice_btn at 2131558673,
     * except 2131558671, which is submit_area.
     */
    public final static int search_badge = 2131558664;
    public final static int search_bar = 2131558663;
    public final static int search_button = 2131558665;
    public final static int search_close_btn = 2131558670;
    public final static int search_edit_frame = 2131558666;
    public final static int search_go_btn = 2131558672;
    public final static int search_mag_icon = 2131558667;
    public final static int search_plate = 2131558668;
    public final static int search_src_text = 2131558669;
    public final static int search_voice_btn = 2131558673;
    public final static int seekbar = 2131558835;
    public final static int seekbar_controls = 2131558832;
    public final static int select_dialog_listview = 2131558674;
    public final static int shortcut = 2131558652;
    public final static int showCustom = 2131558419;
    public final static int showHome = 2131558420;
    public final static int showTitle = 2131558421;
    public final static int spacer = 2131558638;
    public final static int split_action_bar = 2131558411;
    public final static int src_atop = 2131558426;
    public final static int src_in = 2131558427;
    public final static int src_over = 2131558428;
    public final static int standard = 2131558444;
    public final static int start_text = 2131558833;
    public final static int status_bar_latest_event_content = 2131558912;
    public final static int submenuarrow = 2131558654;
    public final static int submit_area = 2131558671;
    public final static int subtitle_textview = 2131558726;
    public final static int subtitle_view = 2131558684;
    public final static int surface_view = 2131558861;
    public final static int tabMode = 2131558415;
    public final static int tab_host = 2131558686;
    public final static int text = 2131558691;
    public final static int text2 = 2131558918;
    public final static int textSpacerNoButtons = 2131558646;
    public final static int textTitle = 2131558675;
    /**
     * The text and audio list fields alternate. text_list_view is 2131558687, audio_list_view
     * 2131558688, text_empty_message 2131558689 and audio_empty_message 2131558690.
     */
    public final static int text_empty_message = 2131558689;
    public final static int text_list_view = 2131558687;
    public final static int title = 2131558636;
    public final static int title_template = 2131558641;
    public final static int title_view = 2131558683;
    public final static int top = 2131558450;
    public final static int topPanel = 2131558640;
    public final static int up = 2131558412;
    public final static int useLogo = 2131558422;
    /**
     * videoframe, surface_view, videoview and vvAd take 2131558860 to 2131558863.
     * B_Player_FullScreen and B_Player_LockScreen continue at 2131558864 and 2131558865, and the
     * run goes on unbroken to TV_Ticker_Percentage at 2131558875.
     */
    public final static int videoframe = 2131558860;
    public final static int videoview = 2131558862;
    public final static int volume_item_container = 2131558902;
    public final static int vvAd = 2131558863;
    public final static int wide = 2131558445;
    public final static int withText = 2131558442;
    public final static int wrap_content = 2131558429;
}
