/*
 * Holds a flat table of int constants, one per API request or response name plus a few standalone
 * names. The class has no methods or state, so callers only read fields by name. The values run
 * without gaps from 2131230720 to 2131230827, and no two constants share a value. As static final
 * int fields with constant initializers, they are inlined by the Java compiler into any class that
 * reads them, so a changed value reaches callers only once those callers are recompiled.
 */
package com.brivira.vod;

/**
 * Final, so it cannot be subclassed; every member is static, so no caller needs an instance.
 */
public final class ApiStringKeys {

    /**
     * Languages takes the lowest value, 2131230720, and is the one constant outside the name
     * ordering. From AdServers_Response (2131230721) on, sorting the remaining names in ASCII
     * order gives values rising by exactly one.
     */
    public static final int Languages = 2131230720;
    /**
     * Declared before AdServers_Response but numbered after it. Its value 2131230724 sits between
     * BarkerUrl_Response (2131230723) and BundleDetails_Request (2131230725), matching name order,
     * since 'r' sorts below 's'. Declaration order is therefore not value order here.
     */
    public static final int Base_Request = 2131230724;
    public static final int AdServers_Response = 2131230721;
    public static final int BarkerUrl_Request = 2131230722;
    public static final int BarkerUrl_Response = 2131230723;
    public static final int BundleDetails_Request = 2131230725;
    public static final int BundleDetails_Response = 2131230726;
    public static final int Categories_Request = 2131230727;
    public static final int Categories_Response = 2131230728;
    public static final int ChannelInfo_Request = 2131230729;
    public static final int ChannelInfo_Response = 2131230730;

    public static final int CheckDemoPassword_Request = 2131230731;
    public static final int CheckDemoPassword_Response = 2131230732;

    public static final int CheckPinCode_Request = 2131230733;
    public static final int CheckPinCode_Response = 2131230734;

    public static final int CheckUserCredits_Request = 2131230735;
    public static final int CheckUserCredits_Response = 2131230736;

    public static final int ConfirmTermsOfUse_Request = 2131230737;
    public static final int ConfirmTermsOfUse_Response = 2131230738;

    public static final int CreateDeviceCode_Request = 2131230739;
    public static final int CreateDeviceCode_Response = 2131230740;

    /**
     * Devices_TV has neither a _Request nor a _Response suffix, and it has no partner constant.
     */
    public static final int Devices_TV = 2131230741;

    public static final int EditFavs_Request = 2131230742;
    public static final int EditFavs_Response = 2131230743;

    public static final int Episodes_Request = 2131230744;
    public static final int Episodes_Response = 2131230745;

    public static final int GetListOfChannels_Request = 2131230746;
    public static final int GetListOfChannels_Response = 2131230747;

    public static final int Login_Request = 2131230748;
    public static final int Login_Response = 2131230749;

    public static final int MMIT_CheckStatus_Request = 2131230750;
    public static final int MMIT_CheckStatus_Response = 2131230751;

    public static final int MMIT_Payment_Request = 2131230752;
    public static final int MMIT_Payment_Response = 2131230753;

    /**
     * The four My... keys from here through MyRecommended_Request are request-only; none has a
     * matching _Response constant.
     */
    public static final int MyFavorites_Request = 2131230754;

    public static final int MyLastViews_Request = 2131230755;

    public static final int MyPurchases_Request = 2131230756;

    public static final int MyRecommended_Request = 2131230757;


    public static final int NewsFeed_Request = 2131230758;
    public static final int NewsFeed_Response = 2131230759;

    public static final int Promotions_Request = 2131230760;
    public static final int Promotions_Response = 2131230761;

    public static final int RateVod_Request = 2131230762;
    public static final int RateVod_Response = 2131230763;

    public static final int RemoteCategories_Request = 2131230764;
    public static final int RemoteCategories_Response = 2131230765;


    /**
     * The SP_ keys are numbered below SearchVods_Request because uppercase 'P' sorts below
     * lowercase 'e'. SP_Months is the one SP_ name without a request or response suffix.
     */
    public static final int SP_CheckPinCode_Request = 2131230766;
    public static final int SP_CheckPinCode_Response = 2131230767;
    public static final int SP_CommitTransaction_Request = 2131230768;
    public static final int SP_CommitTransaction_Response = 2131230769;
    public static final int SP_GetProductInfo_Request = 2131230770;
    public static final int SP_GetProductInfo_Response = 2131230771;
    public static final int SP_Months = 2131230772;
    public static final int SP_OpenTransaction_Request = 2131230773;
    public static final int SP_OpenTransaction_Response = 2131230774;
    public static final int SP_ResetPinCode_Request = 2131230775;
    public static final int SP_ResetPinCode_Response = 2131230776;
    public static final int SP_SetPinCode_Request = 2131230777;
    public static final int SP_SetPinCode_Response = 2131230778;


    /**
     * SearchVods_Request has no _Response partner, and SeasonInfo_Response just below has no
     * _Request partner.
     */
    public static final int SearchVods_Request = 2131230779;

    public static final int SeasonInfo_Response = 2131230780;
    public static final int SeriesInfo_Request = 2131230781;
    public static final int SeriesInfo_Response = 2131230782;

    public static final int SetPinCode_Request = 2131230783;
    public static final int SetPinCode_Response = 2131230784;

    public static final int ShowDeviceCodes_Request = 2131230785;
    public static final int ShowDeviceCodes_Response = 2131230786;

    public static final int SubCategories_Request = 2131230787;
    public static final int SubCategories_Response = 2131230788;

    public static final int Subscribe_Request = 2131230789;
    public static final int Subscribe_Response = 2131230790;
    public static final int SubtitleLanguages_Request = 2131230791;
    public static final int SubtitleLanguages_Response = 2131230792;
    /**
     * Subtitles_Response has no request key. It follows SubtitleLanguages_Response at 2131230793
     * because 'L' sorts below 's'.
     */
    public static final int Subtitles_Response = 2131230793;

    public static final int UnSubscribe_Request = 2131230794;
    public static final int UnSubscribe_Response = 2131230795;

    public static final int UpdateDeviceModel_Request = 2131230796;
    public static final int UpdateDeviceModel_Response = 2131230797;
    public static final int UpdateLastPosition_Request = 2131230798;
    public static final int UpdateLastPosition_Response = 2131230799;

    public static final int UpdateUserEmail_Request = 2131230800;
    public static final int UpdateUserEmail_Response = 2131230801;

    public static final int UserMessageAsRead_Request = 2131230802;
    public static final int UserMessageAsRead_Response = 2131230803;
    public static final int UserMessages_Request = 2131230804;
    public static final int UserMessages_Response = 2131230805;

    public static final int UserPurchaseData_Request = 2131230806;
    public static final int UserPurchaseData_Response = 2131230807;
    /**
     * The _Mmit, _Purchases, _Rentals and _Subscription keys follow UserPurchaseData_Response
     * (2131230807) one by one, taking 2131230808 through 2131230811.
     */
    public static final int UserPurchaseData_Response_Mmit = 2131230808;
    public static final int UserPurchaseData_Response_Purchases = 2131230809;
    public static final int UserPurchaseData_Response_Rentals = 2131230810;
    public static final int UserPurchaseData_Response_Subscription = 2131230811;

    public static final int VerifyDeviceCode_Request = 2131230812;
    public static final int VerifyDeviceCode_Response = 2131230813;

    public static final int VodInfo_Request = 2131230814;
    public static final int VodInfo_Response = 2131230815;

    public static final int VodUrls_Request = 2131230816;
    public static final int VodUrls_Response = 2131230817;

    public static final int VodViewer_Request = 2131230818;
    public static final int VodViewer_Response = 2131230819;

    /**
     * Both VodsClearViewHistory keys are numbered below Vods_Request, since 'C' sorts below '_' in
     * ASCII.
     */
    public static final int VodsClearViewHistory_Request = 2131230820;
    public static final int VodsClearViewHistory_Response = 2131230821;

    public static final int Vods_Request = 2131230822;
    public static final int Vods_Response = 2131230823;

    public static final int Voucher_Request = 2131230824;
    public static final int Voucher_Response = 2131230825;

    /**
     * WatchedEpisodes_Response holds the highest value, 2131230827. Every value from 2131230720 up
     * to it is already taken, so a new constant given a value in that range would collide with an
     * existing one.
     */
    public static final int WatchedEpisodes_Request = 2131230826;
    public static final int WatchedEpisodes_Response = 2131230827;

}
