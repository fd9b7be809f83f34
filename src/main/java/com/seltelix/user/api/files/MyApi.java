/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface whose implementation Retrofit
 * generates from the annotations. POST methods marked FormUrlEncoded send each @Field parameter as
 * a form field, and GET methods send no parameters. All paths are relative to the base URL of the
 * Retrofit instance that created the proxy, so UrlFile's main client serves every method except
 * getPublicIp. Each method returns an unexecuted Call, which runs only when the caller executes or
 * enqueues it. The response types are parsed by the client's converter.
 */
package com.seltelix.user.api.files;

import com.seltelix.user.api.response.AddMoney;
import com.seltelix.user.api.response.Admin;
import com.seltelix.user.api.response.BidHistory;
import com.seltelix.user.api.response.ChartRow;
import com.seltelix.user.api.response.Games;
import com.seltelix.user.api.response.GetUPI;
import com.seltelix.user.api.response.IFSC;
import com.seltelix.user.api.response.KgGames;
import com.seltelix.user.api.response.KsStatus;
import com.seltelix.user.api.response.Notice;
import com.seltelix.user.api.response.PlayGames;
import com.seltelix.user.api.response.PlayKgGames;
import com.seltelix.user.api.response.Profile;
import com.seltelix.user.api.response.Register;
import com.seltelix.user.api.response.Services;
import com.seltelix.user.api.response.TextResponse;
import com.seltelix.user.api.response.TimesNowKg;
import com.seltelix.user.api.response.Transactions;
import com.seltelix.user.api.response.UserLogin;
import com.seltelix.user.api.response.Winners;
import com.seltelix.user.api.response.WithLimit;
import com.seltelix.user.api.response.Withdraw;
import com.seltelix.user.fragments.Amount;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface MyApi {

    /**
     * Sends the mobile number as field "mob".
     */
    @FormUrlEncoded
    @POST("TestingDemo/tempOTP")
    Call<AddMoney> tempOTP(@Field("mob") String mob);

    @FormUrlEncoded
    @POST("TestingDemo/checkUser")
    Call<AddMoney> checkUser(@Field("str1") final String str1);

    /**
     * Same endpoint family as createKey, with an extra "blk" field alongside the mobile number.
     */
    @FormUrlEncoded
    @POST("TestingDemo/dcreateKey")
    Call<AddMoney> dcreateKey(@Field("mob") String mob, @Field("blk") String blk);

    @FormUrlEncoded
    @POST("TestingDemo/createKey")
    Call<AddMoney> createKey(@Field("mob") String mob);

    /**
     * Sends the mobile number, new password, key and device id as four separate form fields.
     */
    @FormUrlEncoded
    @POST("TestingDemo/changePassword")
    Call<AddMoney> changePassword(
            @Field("umob") String umob,
            @Field("upass") String upass,
            @Field("ukey") String ukey,
            @Field("divid") String divid
    );

    /**
     * Named usrLogin in code but posts to deviceUserLogin; the server receives credentials, token,
     * session id, device id and the "verC" value together.
     */
    @FormUrlEncoded
    @POST("TestingDemo/deviceUserLogin")
    Call<UserLogin> usrLogin(
            @Field("umob") String umob,
            @Field("upass") String upass,
            @Field("utkn") String utkn,
            @Field("usessid") String usessid,
            @Field("dev_id") String dev_id,
            @Field("verC") String verC
    );

    /**
     * Differs from registerUser only in the extra "otp" field and the endpoint path.
     */
    @FormUrlEncoded
    @POST("TestingDemo/registerNewUser")
    Call<Register> registerNewUser(
            @Field("uname") String uname,
            @Field("umob") String umob,
            @Field("upass") String upass,
            @Field("dev_id") String dev_id,
            @Field("umail") String umail,
            @Field("utkn") String utkn,
            @Field("usessid") String usessid,
            @Field("otp") String otp
    );

    /**
     * registerED and registerOED post to different paths, and only the latter carries an "otp"
     * field.
     */
    @FormUrlEncoded
    @POST("TestingDemo/registerDiv")
    Call<Register> registerED(
            @Field("dev_id") String dev_id,
            @Field("usessid") String usessid,
            @Field("utkn") String utkn,
            @Field("umob") String umob
    );

    @FormUrlEncoded
    @POST("TestingDemo/registerODiv")
    Call<Register> registerOED(
            @Field("dev_id") String dev_id,
            @Field("usessid") String usessid,
            @Field("utkn") String utkn,
            @Field("umob") String umob,
            @Field("otp") String otp
    );

    @FormUrlEncoded
    @POST("TestingDemo/registerUser")
    Call<Register> registerUser(
            @Field("uname") String uname,
            @Field("umob") String umob,
            @Field("upass") String upass,
            @Field("dev_id") String dev_id,
            @Field("umail") String umail,
            @Field("utkn") String utkn,
            @Field("usessid") String usessid
    );

    /**
     * getWallet and getWallets parse the reply into UserLogin, like the login call, rather than
     * into a dedicated balance type.
     */
    @FormUrlEncoded
    @POST("TestingDemo/userBal")
    Call<UserLogin> getWallet(@Field("str1") final String str1);

    @FormUrlEncoded
    @POST("TestingDemo/userBalUsd")
    Call<UserLogin> getWallets(
            @Field("str1") final String str1,
            @Field("str2") final String str2
    );

    /**
     * getRate, getShare, checkStandBy and sendReq all parse into Withdraw, so that class must hold
     * whatever fields these different endpoints return.
     */
    @GET("TestingDemo/gameRate")
    Call<Withdraw> getRate();

    @GET("TestingDemo/getUPI")
    Call<GetUPI> getUpi();

    @GET("TestingDemo/getShare")
    Call<Withdraw> getShare();

    /**
     * Expects a JSON array; a single object in the reply would fail conversion.
     */
    @GET("TestingDemo/GetGmnm")
    Call<List<Games>> getGamesNames();

    @GET("TestingDemo/getGamesStar")
    Call<List<Games>> getGamesStar();

    @GET("TestingDemo/getNotice")
    Call<List<Notice>> getNotices();

    @GET("TestingDemo/getAdmin")
    Call<Admin> getAdmin();

    @GET("MarqApi/get_text")
    Call<TextResponse> getServerText();

    @GET("TestingDemo/testgetkgGamesUser")
    Call<List<KgGames>> getKgGames();

    /**
     * Named gamesDelete but posts to playkgGames with one field.
     */
    @FormUrlEncoded
    @POST("TestingDemo/playkgGames")
    Call<PlayKgGames> gamesDelete(
            @Field("str1") final String str1
    );

    /**
     * Lives under the Rate path rather than TestingDemo, while still returning KgGames lists like
     * the game listing.
     */
    @GET("Rate/getkgRates")
    Call<List<KgGames>> getkgRates();



    @FormUrlEncoded
    @POST("TestingDemo/timesNowKg")
    Call<TimesNowKg> timesNowKg(@Field("str1") final String str1);



    /**
     * The starline and jackpot chart endpoints both take one "str1" field and return KgGames
     * lists.
     */
    @FormUrlEncoded
    @POST("StarlineChart/starChart")
    Call<List<KgGames>> getStartChart(@Field("str1") final String str1);

    @FormUrlEncoded
    @POST("StarlineChart/jackpotChart")
    Call<List<KgGames>> getJpChart(@Field("str1") final String str1);

    /**
     * The history, profile, play and win calls all send the mobile number and session id as their
     * first two fields.
     */
    @FormUrlEncoded
    @POST("TestingDemo/getTransactions")
    Call<List<Transactions>> getTransHis(
            @Field("umob") final String umob,
            @Field("usessid") final String usessid
    );

    @FormUrlEncoded
    @POST("TestingDemo/getBidHistory")
    Call<List<BidHistory>> getBidHis(
            @Field("umob") final String umob,
            @Field("usessid") final String usessid
    );

    @FormUrlEncoded
    @POST("TestingDemo/getProfile")
    Call<Profile> sendProfile(
            @Field("umob") final String umob,
            @Field("usessid") final String usessid
    );

    /**
     * Stake, id, selection and type are all sent as strings; any numeric checking is left to the
     * caller and server.
     */
    @FormUrlEncoded
    @POST("TestingDemo/playAB")
    Call<PlayGames> sendGames(
            @Field("umob") final String umob,
            @Field("usessid") final String usessid,
            @Field("uamt") final String uamt,
            @Field("strid") final String strid,
            @Field("strselect") final String strselect,
            @Field("strtype") final String strtype
    );

    @FormUrlEncoded
    @POST("TestingDemo/doIWon")
    Call<List<Winners>> getWinns(
            @Field("umob") final String umob,
            @Field("usessid") final String usessid
    );

    /**
     * addMoney, addApiMoney, addUpiIntentMoney and addCash take identical field sets and differ
     * only by endpoint path.
     */
    @FormUrlEncoded
    @POST("TestingDemo/addMoney")
    Call<AddMoney> addMoney(
            @Field("umob") String umob,
            @Field("usessid") String usessid,
            @Field("txnid") String txnid,
            @Field("amount") String amount,
            @Field("ttype") String ttype,
            @Field("flag") String flag
    );

    @FormUrlEncoded
    @POST("TestingDemo/addApiMoney")
    Call<AddMoney> addApiMoney(
            @Field("umob") String umob,
            @Field("usessid") String usessid,
            @Field("txnid") String txnid,
            @Field("amount") String amount,
            @Field("ttype") String ttype,
            @Field("flag") String flag
    );

    @FormUrlEncoded
    @POST("TestingDemo/checkMoneyTime")
    Call<AddMoney> checkMoneyTime(@Field("ttype") String ttype);

    @FormUrlEncoded
    @POST("TestingDemo/addUpiIntentMoney")
    Call<AddMoney> addUpiIntentMoney(
            @Field("umob") String umob,
            @Field("usessid") String usessid,
            @Field("txnid") String txnid,
            @Field("amount") String amount,
            @Field("ttype") String ttype,
            @Field("flag") String flag
    );

    @FormUrlEncoded
    @POST("TestingDemo/addCash")
    Call<AddMoney> addCash(
            @Field("umob") String umob,
            @Field("usessid") String usessid,
            @Field("txnid") String txnid,
            @Field("amount") String amount,
            @Field("ttype") String ttype,
            @Field("flag") String flag
    );

    /**
     * Named addUPIMoney but posts to readResponse with just an order id and flag.
     */
    @FormUrlEncoded
    @POST("TestingDemo/readResponse")
    Call<AddMoney> addUPIMoney(
            @Field("oid") String oid,
            @Field("flag") String flag
    );

    /**
     * Sends nine positional fields, str1 to str9, so argument order must match what the server
     * expects.
     */
    @FormUrlEncoded
    @POST("Bank/valBankx")
    Call<IFSC> getIFSC(
            @Field("str1") String str1,
            @Field("str2") String str2,
            @Field("str3") String str3,
            @Field("str4") String str4,
            @Field("str5") String str5,
            @Field("str6") String str6,
            @Field("str7") String str7,
            @Field("str8") String str8,
            @Field("str9") String str9
    );

    /**
     * Reuses BidHistory as its response type.
     */
    @FormUrlEncoded
    @POST("Bank/getOrder")
    Call<BidHistory> getOrder(
            @Field("str1") String str1,
            @Field("str2") String str2,
            @Field("str3") String str3
    );

    /**
     * Sends seven positional fields, str1 to str7.
     */
    @FormUrlEncoded
    @POST("Bank/sendwReq")
    Call<Withdraw> sendReq(
            @Field("str1") String str1,
            @Field("str2") String str2,
            @Field("str3") String str3,
            @Field("str4") String str4,
            @Field("str5") String str5,
            @Field("str6") String str6,
            @Field("str7") String str7
    );

    /**
     * Unlike the other rate calls, a POST with one "str" field.
     */
    @FormUrlEncoded
    @POST("Rate/getJpRates")
    Call<List<KgGames>> getJpRates(@Field("str") String str);

    @GET("TestingDemo/checkStandBy")
    Call<Withdraw> checkStandBy();

    @GET("TestingDemo/getJackpotStaus")
    Call<KsStatus> getJpStaus();

    @GET("Rate/getksRates")
    Call<List<KgGames>> getksRates();

    /**
     * The reply is parsed straight into the ChartRow list that ChartAdapter shows.
     */
    @FormUrlEncoded
    @POST("TestingDemo/get_results")
    Call<List<ChartRow>> getResults(
            @Field("oid") String oid
    );

    @GET("TestingDemo/getKsStaus")
    Call<KsStatus> getKsStaus();

    @GET("TestingDemo/withLimit")
    Call<WithLimit> withLimit();

    /**
     * Parses into a type from the fragments package rather than the response package.
     */
    @GET("Bank/get_all_amounts")
    Call<List<Amount>> getAmounts();

    /**
     * Sends a single "dateandtime" form field.
     */
    @FormUrlEncoded
    @POST("TestingDemo/timeCheck")
    Call<Services> getUserData(
            @Field("dateandtime") String dateandtime
    );

    @GET("TestingDemo/checkVer")
    Call<GetUPI> getVer();

    /**
     * The leading slash resolves to the host root; the call returns a plain String and is meant
     * for the client built by UrlFile.getIpService, since the main client has no scalars
     * converter.
     */
    @GET("/")
    Call<String> getPublicIp();
}
