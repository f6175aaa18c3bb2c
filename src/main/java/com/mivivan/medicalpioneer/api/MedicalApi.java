package com.mivivan.medicalpioneer.api;

import io.reactivex.Flowable;

import com.mivivan.medicalpioneer.model.AccountModel;
import com.mivivan.medicalpioneer.model.AddressModel;
import com.mivivan.medicalpioneer.model.AreaModel;
import com.mivivan.medicalpioneer.model.ArticleModel;
import com.mivivan.medicalpioneer.model.BannerModel;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.CircleModel;
import com.mivivan.medicalpioneer.model.CommentModel;
import com.mivivan.medicalpioneer.model.DepartmentModel;
import com.mivivan.medicalpioneer.model.DiseaseModel;
import com.mivivan.medicalpioneer.model.DoctorCommentModel;
import com.mivivan.medicalpioneer.model.DoctorModel;
import com.mivivan.medicalpioneer.model.EvaluateModel;
import com.mivivan.medicalpioneer.model.HealthDataModel;
import com.mivivan.medicalpioneer.model.HomeModel;
import com.mivivan.medicalpioneer.model.HospitalModel;
import com.mivivan.medicalpioneer.model.InspectionModel;
import com.mivivan.medicalpioneer.model.IntegralRecordModel;
import com.mivivan.medicalpioneer.model.LoginModel;
import com.mivivan.medicalpioneer.model.MessageModel;
import com.mivivan.medicalpioneer.model.MutualHelpModel;
import com.mivivan.medicalpioneer.model.MutuallyMessageModel;
import com.mivivan.medicalpioneer.model.NewsModel;
import com.mivivan.medicalpioneer.model.NewsTypeModel;
import com.mivivan.medicalpioneer.model.NutritionModel;
import com.mivivan.medicalpioneer.model.PaymentModel;
import com.mivivan.medicalpioneer.model.PeriodModel;
import com.mivivan.medicalpioneer.model.PostModel;
import com.mivivan.medicalpioneer.model.ProductModel;
import com.mivivan.medicalpioneer.model.QuestionModel;
import com.mivivan.medicalpioneer.model.RechargeConfigModel;
import com.mivivan.medicalpioneer.model.ServiceModel;
import com.mivivan.medicalpioneer.model.SignModel;
import com.mivivan.medicalpioneer.model.SignRewardModel;
import com.mivivan.medicalpioneer.model.SymptomDiseaseModel;
import com.mivivan.medicalpioneer.model.SymptomModel;
import com.mivivan.medicalpioneer.model.TagModel;
import com.mivivan.medicalpioneer.model.TaskModel;
import com.mivivan.medicalpioneer.model.TotalDataModel;
import com.mivivan.medicalpioneer.model.UserModel;
import com.mivivan.medicalpioneer.model.VersionModel;
import com.mivivan.medicalpioneer.model.WeekHealthModel;
import com.mivivan.medicalpioneer.model.WithdrawConfigModel;
import com.mivivan.medicalpioneer.model.WithdrawRecordModel;
import com.mivivan.medicalpioneer.model.YelpModel;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

/**
 * 接口API
 */
public interface MedicalApi {
    /**
     * 注册接口
     *
     * @param params 包含用户信息以完成注册的 {@link Map}
     * @return 成功注册后的 {@link BaseModel<Object>} {@link Flowable} 实体
     */
    @POST("/login/api/n/registered")
    Flowable<BaseModel<Object>> register(@Body Map<String, Object> params);

    /**
     * 获取通告详情
     *
     * @return 成功后返回 {@link BaseModel<ArticleModel>} 的 {@link Flowable} 实体
     */
    @GET("/notice/smsInfoDetail/api/n/list")
    Flowable<BaseModel<ArticleModel>> getNoticeDetails(@Query("type") int noticeType);

    /**
     * 获取周期通告列表
     *
     * @return 成功后返回 {@link List<ArticleModel>} 的 {@link Flowable} 实体
     */
    @GET("/notice/smsInfoDetail/api/n/getListPeriod")
    Flowable<BaseModel<List<ArticleModel>>> getPeriodArticles();

    /**
     * 获取热门搜索关键字
     *
     * @return 成功返回 {@link BaseModel<List<String>>} 的 {@link Flowable} 实体
     */
    @GET("/keyword/smsKeyWordSetup/api/n/getHomeKeyWord")
    Flowable<BaseModel<List<String>>> getHomeKeywords();

    /**
     * 获取主页轮播图
     *
     * @return 成功后返回 {@link List<BannerModel>} 的 {@link Flowable} 实体
     */
    @GET("/user/smsHomeCarousel/api/n/getList")
    Flowable<BaseModel<List<BannerModel>>> getBanners();

    /**
     * 发送短信验证码
     *
     * @return 成功后返回 {@link BaseModel<Object>} 的 {@link Flowable} 实体
     */
    @POST("/sms/controller/api/n/sendSms")
    Flowable<BaseModel<Object>> sendSms(@Body Map<String, Object> params);

    /**
     * 获取更新版本信息
     *
     * @return 成功后返回 {@link BaseModel<VersionModel>} 的 {@link Flowable} 实体
     */
    @GET("/sms/smsVersionControl/api/n/queryVersion")
    Flowable<BaseModel<VersionModel>> getVersion();

    /**
     * 使用 token 登入
     *
     * @return 登录后的 {@link LoginModel} {@link Flowable} 实体
     */
    @GET("/login/api/n/login")
    Flowable<BaseModel<LoginModel>> loginByToken(@Query("platform") String appName,
                                            @Query("token") String token);

    /**
     * 微信登陆
     *
     * @param unionId 微信唯一标识
     * @return 成功后返回 {@link LoginModel} 的 {@link Flowable} 实体
     */
    @GET("/login/api/n/weChatLogin")
    Flowable<BaseModel<LoginModel>> weChatLogin(@Query("unionId") String unionId);

    /**
     * 手机登陆
     *
     * @param params 手机登录表单
     * @return 成功后返回 {@link LoginModel} 的 {@link Flowable} 实体
     */
    @POST("/login/api/n/loginBySms")
    Flowable<BaseModel<LoginModel>> loginBySms(@Body Map<String, Object> params);

    /**
     * 微信登陆绑定手机号
     *
     * @param openId  用户openId
     * @param phone   手机号
     * @param captCha 验证码
     * @param type    类型
     * @return 成功后返回 {@link Flowable<LoginModel>} 实体
     */
    @GET("/login/api/n/weChatBindPhone")
    Flowable<BaseModel<LoginModel>> bindWeChatPhone(@Query("openId") String openId,
                                               @Query("unionId") String unionId,
                                               @Query("phone") String phone,
                                               @Query("captCha") String captCha,
                                               @Query("type") int type);

    /**
     * 微信授权绑定微信
     *
     * @param openId  微信授权登录用户openId
     * @param unionId 微信授权登录用户唯一标识
     * @param type    类型
     * @return 成功后返回 {@link Flowable<Object>} 实体
     */
    @GET("/login/weChatBind")
    Flowable<BaseModel<Object>> bindWeChat(@Query("openId") String openId,
                                      @Query("type") int type,
                                      @Query("unionId") String unionId);

    /**
     * 获取用户积分及余额
     *
     * @return 成功后返回 {@link AccountModel} 的 {@link Flowable} 实体
     */
    @GET("/user/userAccountInfo/getAccountInfoByUserId")
    Flowable<BaseModel<AccountModel>> getAccountInfo(@Query("userId") String userId);

    /**
     * Requests payment parameters for an order. The fields in params are written into the request
     * body by Retrofit's configured converter, so every key and value must be serializable by that
     * converter. The path starts with "/", so Retrofit resolves it from the host root of the base
     * URL, and any path segment in the base URL is dropped. Unlike most endpoints here, this path
     * begins with "/api/". The result arrives as a PaymentModel wrapped in BaseModel inside a Flowable.
     */
    @POST("/api/z/pay/getPayParam")
    Flowable<BaseModel<PaymentModel>> getPayParams(@Body Map<String, Object> params);


    /**
     * 获取积分记录
     *
     * @param params 包含筛选条件和分页信息
     * @return 成功后返回 {@link BasePageModel<IntegralRecordModel>} 的 {@link Flowable} 实体
     */
    @GET("/user/userIntegralRecord/list")
    Flowable<BaseModel<BasePageModel<IntegralRecordModel>>> getIntegralRecords(@QueryMap Map<String, Object> params);

    /**
     * 获取积分商城商品列表
     *
     * @return 成功后返回 {@link BasePageModel<ProductModel>} 的 {@link Flowable} 实体
     */
    @GET("/product/pmsIntegralProduct/api/n/list")
    Flowable<BaseModel<BasePageModel<ProductModel>>> getProducts(@Query("pageNo") int pageNo,
                                                            @Query("pageSize") int pageSize);

    /**
     * 获取商品详情
     *
     * @param productId 商品 ID
     * @return 成功后返回 {@link ProductModel} 的 {@link Flowable} 实体
     */
    @GET("/product/pmsIntegralProduct/api/n/details")
    Flowable<BaseModel<ProductModel>> getProductDetails(@Query("productId") String productId);

    /**
     * 获取商品兑换资格
     *
     * @return 成功后返回 {@link Flowable<Object>} 实体
     */
    @GET("/product/pmsIntegralProduct/confirmRedemptionEligibility")
    Flowable<BaseModel<Object>> checkRedemptionEligibility(@QueryMap Map<String, Object> params);

    /**
     * 兑换商品
     *
     * @return 成功后返回 {@link Flowable<Object>} 实体
     */
    @GET("/product/pmsIntegralProduct/redeemNow")
    Flowable<BaseModel<Object>> redeemNow(@QueryMap Map<String, Object> params);

    /**
     * 获取用户默认地址
     *
     * @return 成功后返回 {@link AddressModel} 的 {@link Flowable} 实体
     */
    @GET("/user/userAddress/defaultAddress")
    Flowable<BaseModel<AddressModel>> getDefaultAddress();

    /**
     * 获取用户地址列表
     *
     * @param pageNo   页码数量
     * @param pageSize 页面大小
     * @return 成功后返回 {@link BasePageModel<AddressModel>} 的 {@link Flowable} 实体
     */
    @GET("/user/userAddress/list")
    Flowable<BaseModel<BasePageModel<AddressModel>>> getAddresses(@Query("pageNo") int pageNo,
                                                             @Query("pageSize") int pageSize);

    /**
     * 添加用户地址信息
     *
     * @param address 包含用户地址信息
     * @return 成功后返回 {@link Flowable<Object>} 实体
     */
    @POST("/user/userAddress/add")
    Flowable<BaseModel<Object>> addAddress(@Body AddressModel address);

    /**
     * 更新用户地址信息
     *
     * @return 成功后返回 {@link Flowable<Object>} 实体
     */
    @POST("/user/userAddress/update")
    Flowable<BaseModel<Object>> updateAddress(@Body AddressModel address);

    /**
     * 获取用户地址信息
     *
     * @param addressId 地址 ID
     * @return 成功后返回 {@link AddressModel} 的 {@link Flowable} 实体
     */
    @GET("/user/userAddress/details")
    Flowable<BaseModel<AddressModel>> getAddressDetails(@Query("addressId") String addressId);

    /**
     * 删除用户地址信息
     *
     * @param addressId 地址 ID
     * @return 成功后返回 {@link Flowable<Object>} 实体
     */
    @GET("/user/userAddress/delAddress")
    Flowable<BaseModel<Object>> deleteAddress(@Query("addressId") String addressId);

    /**
     * 更改用户默认地址信息
     *
     * @param addressId 地址 ID
     * @return 成功后返回 {@link Flowable<Object>} 实体
     */
    @GET("/user/userAddress/setDefaultAddress")
    Flowable<BaseModel<Object>> setDefaultAddress(@Query("addressId") String addressId);

    /**
     * 获取用户签到信息
     *
     * @return 成功后返回签到信息 {@link SignModel}
     */
    @GET("/user/userSignInfo/getUserSignInfo")
    Flowable<BaseModel<SignModel>> getUserSignInfo();

    /**
     * Performs the sign-in for the current user. The method takes no arguments, so no user id or
     * date is sent in the query string, and every call produces an identical GET request. Any
     * later call, including a retry, reaches the same endpoint with the same request. The
     * BaseModel<Object> result carries no typed payload. Callers needing the updated sign-in state
     * should read it afterwards through getUserSignInfo or getSignRewards.
     */
    @GET("/user/userSignInfo/userSign")
    Flowable<BaseModel<Object>> signIn();

    /**
     * 获取签到日历和奖励
     *
     * @return 签到日历和奖励的 {@link List<SignRewardModel>}
     */
    @GET("/user/userSignInfo/getSignInRewardList")
    Flowable<BaseModel<List<SignRewardModel>>> getSignRewards();

    /**
     * 获取提现记录
     *
     * @param pageNo   页码数量
     * @param pageSize 页面大小
     * @return 成功后返回 {@link BasePageModel<WithdrawRecordModel>} 的 {@link Flowable} 实体
     */
    @GET("/user/medicalUserWithdraw/list")
    Flowable<BaseModel<BasePageModel<WithdrawRecordModel>>> getWithdrawRecords(@Query("pageNo") int pageNo,
                                                                          @Query("pageSize") int pageSize);

    /**
     * 获取用户信息
     *
     * @return 成功后返回 {@link UserModel} 的 {@link Flowable} 实体
     */
    @GET("/user/medicalUser/getUserInfo")
    Flowable<BaseModel<UserModel>> getUserInfo();

    /**
     * 根据用户 ID 获取用户信息
     *
     * @return 成功后返回 {@link UserModel} 的 {@link Flowable} 实体
     */
    @GET("/user/medicalUser/api/n/getUserInfo")
    Flowable<BaseModel<UserModel>> getUserInfoById(@Query("userId") String userId,
                                              @Query("checkUserId") String checkUserId);

    /**
     * 更新用户信息
     *
     * @param params 包含用户信息
     * @return 成功后返回 {@link Flowable<Object>} 实体
     */
    @POST("/user/medicalUser/updateUserInfo")
    Flowable<BaseModel<Object>> updateUserInfo(@Body Map<String, Object> params);

    /**
     * 获取主科室列表
     *
     * @return 成功后返回 {@link List<DepartmentModel>} 的 {@link Flowable} 实体
     */
    @GET("/hospital/medicalDepartmentInfo/api/n/getMainDepartmentList")
    Flowable<BaseModel<List<DepartmentModel>>> getMainDepartments();

    /**
     * 获取科室层级树
     *
     * @return 成功后返回 {@link List<DepartmentModel>} 的 {@link Flowable} 实体
     */
    @GET("/hospital/medicalDepartmentInfo/api/n/getTreeLikeList")
    Flowable<BaseModel<List<DepartmentModel>>> getDepartmentTree();

    /**
     * 获取科室节点列表
     *
     * @return 成功后返回 {@link List<DepartmentModel>} 的 {@link Flowable} 实体
     */
    @GET("/hospital/medicalDepartmentInfo/api/n/getNodeList")
    Flowable<BaseModel<List<DepartmentModel>>> getDepartmentNodes();

    /**
     * 获取医院科室列表
     *
     * @param hospitalId 医院ID
     * @return 成功后返回 {@link List<DepartmentModel>} 的 {@link Flowable} 实体
     */
    @GET("/hospital/medicalDepartmentInfo/api/n/getHospitalDepartmentsList")
    Flowable<BaseModel<List<DepartmentModel>>> getHospitalDepartments(@Query("hospitalId") String hospitalId);

    /**
     * 获取圈子科室列表
     *
     * @return 成功后返回 {@link List<DepartmentModel>} 的 {@link Flowable} 实体
     */
    @GET("/group/pusGroupInfo/api/n/getGroupDepartmentList")
    Flowable<BaseModel<List<DepartmentModel>>> getGroupDepartments();

    /**
     * 科室搜索
     *
     * @param symptomName 症状检索
     * @return 成功后返回 {@link List<DepartmentModel>} 的 {@link Flowable} 实体
     */
    @GET("/hospital/medicalDepartmentSymptomInfo/api/n/queryPageList")
    Flowable<BaseModel<List<DepartmentModel>>> searchSymptomDepartments(@Query("symptomName") String symptomName);

    /**
     * 获取显示症状
     *
     * @return 成功后返回 {@link List<SymptomModel>} 的 {@link Flowable} 实体
     */
    @GET("/hospital/medicalDepartmentSymptomInfo/api/n/getShowList")
    Flowable<BaseModel<List<SymptomModel>>> getShowSymptoms();

    /**
     * 在主页获取医生点评
     *
     * @param cityId 用户所在城市 ID
     * @return 成功后返回医生点评 {@link DoctorCommentModel}
     */
    @GET("/home/show/api/n/getDoctorReviews")
    Flowable<BaseModel<DoctorCommentModel>> getDoctorReviews(@Query("cityId") String cityId);

    /**
     * 获取主页信息
     *
     * @param cityId 城市 ID
     * @param userId 用户ID
     * @return 成功后的 'HomeModel' {@link Flowable} 实体
     */
    @GET("/home/show/api/n/getHomeData")
    Flowable<BaseModel<HomeModel>> getHomeData(@Query("cityId") String cityId,
                                          @Query("userId") String userId);

    /**
     * 获取城市汇总
     *
     * @param cityId 城市 ID
     * @return 成功后对城市数据的 'TotalDataModel' {@link Flowable} 实体
     */
    @GET("/home/show/api/n/getDataSummary")
    Flowable<BaseModel<TotalDataModel>> getHomeDataSummary(@Query("cityId") String cityId);

    /**
     * 根据父id获取城市列表
     *
     * @return 成功后的 'AreaModel' {@link Flowable} 实体
     */
    @GET("/hospital/smsRegionInfo/api/n/getListByPidAndGrade")
    Flowable<BaseModel<List<AreaModel>>> getAreasByParentId(@Query("parentId") Long id);

    /**
     * 按级别获取城市列表
     *
     * @return 成功后的 'AreaModel' {@link Flowable} 实体
     */
    @GET("/hospital/smsRegionInfo/api/n/list")
    Flowable<BaseModel<List<AreaModel>>> getAreasByGrade(@Query("regionGrade") int grade);

    /**
     * 获取热门城市列表
     *
     * @return 成功后的 'AreaModel' {@link Flowable} 实体
     */
    @GET("/hospital/smsRegionInfo/api/n/getListPopularCities")
    Flowable<BaseModel<List<AreaModel>>> getPopularCities();

    /**
     * 根据科室获取圈子
     *
     * @return 成功后的 'CircleModel' {@link Flowable} 实体
     */
    @GET("/group/pusGroupInfo/api/n/getListByDepartmentId")
    Flowable<BaseModel<List<CircleModel>>> getCirclesByDepartment(@Query("departmentId") String departmentId,
                                                             @Query("userId") String userId);

    /**
     * 获取用户加入圈子
     *
     * @return 成功后的 'CircleModel' {@link Flowable} 实体
     */
    @GET("/group/pusGroupInfo/getListByUserId")
    Flowable<BaseModel<List<CircleModel>>> getGroupsByUser(@Query("userId") String userId);

    /**
     * 获取热门圈子
     *
     * @return 成功后的 'CircleModel' {@link Flowable} 实体
     */
    @GET("/group/pusGroupInfo/api/n/getListByPopular")
    Flowable<BaseModel<List<CircleModel>>> getPopularCircles(@Query("userId") String userId);

    /**
     * 搜索圈子
     *
     * @return 成功后的 'CircleModel' {@link Flowable} 实体
     */
    @GET("/group/pusGroupInfo/api/n/getListBySearchContent")
    Flowable<BaseModel<List<CircleModel>>> searchCircles(@Query("searchContent") String searchContent,
                                                    @Query("userId") String userId);

    /**
     * 获取圈子信息
     *
     * @return 成功后的 'CircleModel' {@link Flowable} 实体
     */
    @GET("/group/pusGroupInfo/api/n/getGroupDetails")
    Flowable<BaseModel<CircleModel>> getGroupDetails(@Query("groupId") String groupId,
                                                @Query("userId") String userId);

    /**
     * 加入圈子
     *
     * @return 成功后的 '{@link Flowable<Object>}' {@link Flowable} 实体
     */
    @GET("/group/pusGroupInfo/userJoinGroup")
    Flowable<BaseModel<Object>> joinGroup(@Query("groupId") String groupId,
                                     @Query("userId") String userId);

    /**
     * 退出圈子
     *
     * @return 成功后的 '{@link Flowable<Object>}' {@link Flowable} 实体
     */
    @GET("/group/pusGroupInfo/userQuitGroup")
    Flowable<BaseModel<Object>> quitGroup(@Query("groupId") String groupId,
                                     @Query("userId") String userId);

    /**
     * 获取新闻类型
     *
     * @return 成功后的新闻类型 {@link  List<NewsTypeModel>}
     */
    @GET("/hospital/pusProgramSetup/getList")
    Flowable<BaseModel<List<NewsTypeModel>>> getNewsTypes();

    /**
     * 获取某种类型的新闻
     *
     * @param programId 新闻中的typeId
     * @param pageNo    新闻所在页面
     * @param pageSize  新闻所在页面的大小
     * @return 成功后返回某种类型的新闻
     */
    @GET("/hospital/pusProgramArticle/api/n/getListByProgramId")
    Flowable<BaseModel<BasePageModel<NewsModel>>> getProgramArticles(@Query("programId") String programId,
                                                                @Query("pageNo") int pageNo,
                                                                @Query("pageSize") int pageSize);

    /**
     * 新闻信息检索
     *
     * @param keyWord  检索内容
     * @param pageNo   新闻所在页面
     * @param pageSize 新闻所在页面的大小
     * @return 成功后返回新闻搜索结果
     */
    @GET("/hospital/pusProgramArticle/api/n/selectByKeyWord")
    Flowable<BaseModel<BasePageModel<NewsModel>>> searchNews(@Query("keyWord") String keyWord,
                                                        @Query("pageNo") int pageNo,
                                                        @Query("pageSize") int pageSize);

    /**
     * 获取某条新闻的内容
     *
     * @param id id
     * @return 成功后对这篇文章 {@link NewsModel} 的 {@link Flowable} 实体
     */
    @GET("/hospital/pusProgramArticle/api/n/queryById")
    Flowable<BaseModel<NewsModel>> getNewsById(@Query("id") String id);

    /**
     * 获取医生列表
     *
     * @param cityId     城市 ID
     * @param hospitalId 医院ID
     * @return 成功后的 'DoctorModel'{@link Flowable} 实体
     */
    @GET("/hospital/medicalDoctorInfo/api/n/selectQueryList")
    Flowable<BaseModel<BasePageModel<DoctorModel>>> searchDoctors(@Query("cityId") String cityId,
                                                             @Query("hospitalId") String hospitalId,
                                                             @Query("pageNo") int pageNo,
                                                             @Query("pageSize") int pageSize);

    /**
     * 医生信息检索
     *
     * @param cityId     城市 ID
     * @param hospitalId 医院ID
     * @param keyWord    检索内容
     * @return 成功后的 'DoctorModel'{@link Flowable} 实体
     */
    @GET("/hospital/medicalDoctorInfo/api/n/selectDoctorByKeyWord")
    Flowable<BaseModel<BasePageModel<DoctorModel>>> searchDoctorsByKeyword(@Query("cityId") String cityId,
                                                                      @Query("hospitalId") String hospitalId,
                                                                      @Query("keyWord") String keyWord,
                                                                      @Query("pageNo") int pageNo,
                                                                      @Query("pageSize") int pageSize);

    /**
     * 根据疾病获取医生
     *
     * @param cityId    城市 ID
     * @param diseaseId 疾病 ID
     * @return 成功后的 'DoctorModel' {@link Flowable} 实体
     */
    @GET("/hospital/medicalDoctorInfo/api/n/selectDoctorByDisease")
    Flowable<BaseModel<BasePageModel<DoctorModel>>> getDoctorsByDisease(@Query("cityId") String cityId,
                                                                   @Query("diseaseId") String diseaseId,
                                                                   @Query("pageNo") int pageNo,
                                                                   @Query("pageSize") int pageSize);

    /**
     * 获取医生推荐
     *
     * @param params 推荐查询参数
     * @return 成功后的 'DoctorModel' {@link Flowable} 实体
     */
    @POST("/hospital/medicalDoctorInfo/api/n/doctorRecommendationPageList")
    Flowable<BaseModel<BasePageModel<DoctorModel>>> getRecommendedDoctors(@Body Map<String, Object> params);

    /**
     * 医生评论检索
     *
     * @param cityId       城市 ID
     * @param hospitalId   医院ID
     * @param departmentId 科室ID
     * @return 成功后的 'DoctorModel'{@link Flowable} 实体
     */
    @GET("/hospital/medicalDoctorInfo/api/n/doctorReviewSearch")
    Flowable<BaseModel<BasePageModel<DoctorModel>>> searchDoctorReviews(@Query("cityId") String cityId,
                                                                   @Query("hospitalId") String hospitalId,
                                                                   @Query("departmentId") String departmentId,
                                                                   @Query("pageNo") int pageNo,
                                                                   @Query("pageSize") int pageSize);

    /**
     * 获取医生详情
     *
     * @param doctorId 医生ID
     * @param userId   用户id
     * @return 成功后的 'DoctorModel'{@link Flowable} 实体
     */
    @GET("/hospital/medicalDoctorInfo/api/n/getDoctorDetails")
    Flowable<BaseModel<DoctorModel>> getDoctorDetails(@Query("doctorId") String doctorId,
                                                 @Query("userId") String userId);

    /**
     * 按科室获取医生
     *
     * @param hospitalId   医院ID
     * @param departmentId 科室ID
     * @return 成功后的 'DoctorModel'{@link Flowable} 实体
     */
    @GET("/hospital/medicalDoctorInfo/api/n/selectDoctorByHospital")
    Flowable<BaseModel<BasePageModel<DoctorModel>>> getDoctorsByDepartment(@Query("hospitalId") String hospitalId,
                                                                      @Query("departmentId") String departmentId,
                                                                      @Query("pageNo") int pageNo,
                                                                      @Query("pageSize") int pageSize);

    /**
     * 获取关注的医生
     *
     * @param attentionType 关注类型
     * @param pageNo        页面页数
     * @param pageSize      页面大小
     * @return 成功后的 'DoctorModel'{@link Flowable} 实体
     */
    @GET("/user/userAttentionInfo/getMyFocusList")
    Flowable<BaseModel<BasePageModel<DoctorModel>>> getMyFocusDoctors(@Query("attentionType") int attentionType,
                                                                 @Query("pageNo") int pageNo,
                                                                 @Query("pageSize") int pageSize);

    /**
     * 获取关注的医院
     *
     * @param attentionType 关注类型
     * @param pageNo        页面页数
     * @param pageSize      页面大小
     * @return 成功后的 'HospitalModel'{@link Flowable} 实体
     */
    @GET("/user/userAttentionInfo/getMyFocusList")
    Flowable<BaseModel<BasePageModel<HospitalModel>>> getMyFocusHospitals(@Query("attentionType") int attentionType,
                                                                     @Query("pageNo") int pageNo,
                                                                     @Query("pageSize") int pageSize);

    /**
     * 获取关注的病友
     *
     * @param pageNo   页面页数
     * @param pageSize 页面大小
     * @return 成功后的 'UserModel'{@link Flowable} 实体
     */
    @GET("/user/userAttentionInfo/getMyFocusBuddyList")
    Flowable<BaseModel<BasePageModel<UserModel>>> getMyFocusBuddies(@Query("pageNo") int pageNo,
                                                               @Query("pageSize") int pageSize);

    /**
     * 根据类型获取医院列表
     *
     * @param cityId       城市 ID
     * @param hospitalType 医院类型
     * @return 成功后的 'HospitalModel'{@link Flowable} 实体
     */
    @GET("/hospital/medicalHospitalInfo/api/n/selectQueryList")
    Flowable<BaseModel<BasePageModel<HospitalModel>>> getHospitalsByType(@Query("cityId") String cityId,
                                                                    @Query("hospitalType") String hospitalType,
                                                                    @Query("pageNo") int pageNo,
                                                                    @Query("pageSize") int pageSize);

    /**
     * 获取医院细节
     *
     * @param hospitalId 医院ID
     * @param userId     用户id
     * @return 成功后的 'HospitalModel'{@link Flowable} 实体
     */
    @GET("/hospital/medicalHospitalInfo/api/n/getHospitalDetails")
    Flowable<BaseModel<HospitalModel>> getHospitalDetails(@Query("hospitalId") String hospitalId,
                                                     @Query("userId") String userId);

    /**
     * 获取区域医院
     *
     * @param cityId cityId
     * @return 成功后的 'HospitalModel'{@link Flowable} 实体
     */
    @GET("/hospital/medicalHospitalInfo/api/n/selectDistrictHospital")
    Flowable<BaseModel<List<HospitalModel>>> getDistrictHospitals(@Query("cityId") String cityId);

    /**
     * 添加关注
     *
     * @param params 关注参数
     * @return 成功后的 '{@link Flowable<Object>}' {@link Flowable} 实体
     */
    @POST("/user/userAttentionInfo/addFocus")
    Flowable<BaseModel<Object>> addFocus(@Body Map<String, Object> params);

    /**
     * 取消关注
     *
     * @param params 关注参数
     * @return 成功后的 '{@link Flowable<Object>}' {@link Flowable} 实体
     */
    @POST("/user/userAttentionInfo/cancelFocus")
    Flowable<BaseModel<Object>> cancelFocus(@Body Map<String, Object> params);

    /**
     * 获取医生评价列表
     *
     * @return 成功后的 '{@link BasePageModel {@link EvaluateModel}}' {@link Flowable} 实体
     */
    @GET("/hospital/medicalDoctorEvaluate/api/n/selectListByDoctorId")
    Flowable<BaseModel<BasePageModel<EvaluateModel>>> getDoctorEvaluations(@Query("doctorId") String doctorId,
                                                                      @Query("tagId") String tagId,
                                                                      @Query("diseaseId") String diseaseId,
                                                                      @Query("pageNo") int pageNo,
                                                                      @Query("pageSize") int pageSize);

    /**
     * 提交医生评价
     *
     * @param params 包含评价表单
     * @return 成功后的 '{@link Flowable<Object>}' {@link Flowable} 实体
     */
    @POST("/hospital/medicalDoctorEvaluate/add")
    Flowable<BaseModel<Object>> addDoctorEvaluation(@Body Map<String, Object> params);

    /**
     * 获取医生相关疾病
     *
     * @param doctorId 医生ID
     * @return 成功后的 '{@link List {@link DiseaseModel}}' {@link Flowable} 实体
     */
    @GET("/hospital/medicalDoctorDisease/api/n/getListByDoctorId")
    Flowable<BaseModel<List<DiseaseModel>>> getDoctorDiseases(@Query("doctorId") String doctorId);

    /**
     * 获取常见疾病
     *
     * @return 成功后的 '{@link List {@link DiseaseModel}}' {@link Flowable} 实体
     */
    @GET("/api/hospital/medicalDiseaseInfo/api/n/getListByCommonStatus")
    Flowable<BaseModel<List<DiseaseModel>>> getCommonDiseases();

    /**
     * 根据科室获取疾病
     *
     * @param departmentId 科室ID
     * @return 成功后的 '{@link List {@link DiseaseModel}}' {@link Flowable} 实体
     */
    @GET("/api/hospital/medicalDiseaseInfo/api/n/getListByDepartmentId")
    Flowable<BaseModel<List<DiseaseModel>>> getDiseasesByDepartment(@Query("departmentId") String departmentId);

    /**
     * 获取医生标签
     *
     * @param doctorId 医生ID
     * @return 成功后的 '{@link List {@link TagModel}}' {@link Flowable} 实体
     */
    @GET("/medical/medicalCommentTags/api/n/list")
    Flowable<BaseModel<List<TagModel>>> getDoctorTags(@Query("doctorId") String doctorId);

    /**
     * 获取评价分页列表
     *
     * @return 成功后的 '{@link BasePageModel {@link YelpModel}}' {@link Flowable} 实体
     */
    @GET("/hospital/medicalDoctorEvaluate/queryPageList")
    Flowable<BaseModel<BasePageModel<YelpModel>>> getEvaluationPages(@Query("pageNo") int pageNo,
                                                                @Query("pageSize") int pageSize);

    /**
     * 获取用户生理周期
     *
     * @param userId 用户id
     * @return 成功后的 'PeriodModel' {@link Flowable} 实体
     */
    @GET("/user/userPhysiologicCycle/getUserPhysiologicCycle")
    Flowable<BaseModel<PeriodModel>> getPhysiologicCycle(@Query("userId") String userId);

    /**
     * 上传健康数据
     *
     * @param params 包含用户的健康数据
     * @return 成功后的 '{@link Flowable<Object>}' {@link Flowable} 实体
     */
    @POST("/user/userHealthDataInfo/addUserHealth")
    Flowable<BaseModel<Object>> addUserHealth(@Body Map<String, Object> params);

    /**
     * 获取用户生命体征信息
     *
     * @param userId 用户ID
     * @return 成功后的 '{@link List {@link HealthDataModel}}' {@link Flowable} 实体
     */
    @GET("/user/userHealthDataInfo/getShowListByUserId")
    Flowable<BaseModel<List<HealthDataModel>>> getHealthDataList(@Query("userId") String userId);


    /**
     * 获取一周生命体征变化
     *
     * @param status 状态
     * @param userId 用户ID
     * @return 成功后的 'WeekHealthModel' {@link Flowable} 实体
     */
    @GET("/user/userHealthData/getOneWeekOfHealthData")
    Flowable<BaseModel<WeekHealthModel>> getOneWeekHealthData(@Query("status") int status, @Query("userId") String userId);

    /**
     * 上传用户生命体征
     *
     * @param params 包含用户生命体征
     * @return 成功后的 '{@link Flowable<Object>}' {@link Flowable} 实体
     */
    @POST("/user/userHealthData/add")
    Flowable<BaseModel<Object>> addHealthData(@Body Map<String, Object> params);

    /**
     * 添加用户生理周期记录
     *
     * @param params 包含生理周期记录
     * @return 成功后的 '{@link Flowable<Object>}' {@link Flowable} 实体
     */
    @POST("/user/userPhysiologicCycle/add")
    Flowable<BaseModel<Object>> addPhysiologicCycle(@Body Map<String, Object> params);

    /**
     * 获取消息列表
     *
     * @param pageNo   页码数量
     * @param pageSize 页面大小
     * @return 成功后的 'MessageModel'{@link Flowable} 实体
     */
    @GET("/notice/smsInfoDetail/api/n/queryPageList")
    Flowable<BaseModel<BasePageModel<MessageModel>>> getMessages(@Query("pageNo") int pageNo,
                                                            @Query("pageSize") int pageSize);

    /**
     * 发布帖子
     *
     * @param params 包含发表内容
     * @return 成功后的 '{@link Flowable<Object>}' {@link Flowable} 实体
     */
    @POST("/group/publishInfo/addPublish")
    Flowable<BaseModel<Object>> addPublish(@Body Map<String, Object> params);

    /**
     * 按圈子获取帖子列表
     *
     * @param pageNo        页码数量
     * @param pageSize      页面大小
     * @param groupId       圈子 ID
     * @param isAllOrMy     全部或我的
     * @param helpStatus    互助状态
     * @param status        帖子状态
     * @return 成功后的 'PostModel'{@link Flowable} 实体
     */
    @GET("/group/publishInfo/api/n/getListByGroupId")
    Flowable<BaseModel<BasePageModel<PostModel>>> getGroupPosts(@Query("pageNo") int pageNo,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("groupId") String groupId,
                                                           @Query("isAllOrMy") int isAllOrMy,
                                                           @Query("helpStatus") String helpStatus,
                                                           @Query("status") String status);

    /**
     * 通过关键字获取帖子列表
     *
     * @param pageNo        页码数量
     * @param pageSize      页面大小
     * @param keywords      关键字
     * @return 成功后的 BasePageModel<PostModel>{@link Flowable} 实体
     */
    @GET("/group/publishInfo/api/n/getListByKeywords")
    Flowable<BaseModel<BasePageModel<PostModel>>> searchPosts(@Query("pageNo") int pageNo,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("keywords") String keywords);


    /**
     * 获取圈子服务文章详细信息
     *
     * @param groupId     圈子 ID
     * @param serviceType 服务类型
     * @return 成功后的 'ServiceModel'{@link Flowable} 实体
     */
    @GET("/group/pusGroupServiceArticle/api/n/getOneByType")
    Flowable<BaseModel<ServiceModel>> getGroupServiceArticle(@Query("groupId") String groupId,
                                                        @Query("serviceType") int serviceType);

    /**
     * 获取我的互助列表
     *
     * @param pageNo   页码数量
     * @param pageSize 页面大小
     * @return 成功后的 BasePageModel<MutualHelpModel>{@link Flowable} 实体
     */
    @GET("/user/userPublishInfo/getMyAssistanceList")
    Flowable<BaseModel<BasePageModel<MutualHelpModel>>> getMyAssistancePosts(@Query("pageNo") int pageNo,
                                                                        @Query("pageSize") int pageSize);


    /**
     * 获取用户帖子列表
     *
     * @param pageNo   页码数量
     * @param pageSize 页面大小
     * @return 成功后的 BasePageModel<PostModel>{@link Flowable} 实体
     */
    @GET("/user/userPublishInfo/getListByUser")
    Flowable<BaseModel<BasePageModel<PostModel>>> getUserPosts(@Query("pageNo") int pageNo,
                                                          @Query("pageSize") int pageSize);

    /**
     * 获取用户关注的帖子列表
     *
     * @param pageNo   页码数量
     * @param pageSize 页面大小
     * @return 成功后的 BasePageModel<PostModel>{@link Flowable} 实体
     */
    @GET("/group/publishInfo/getListByUserAttention")
    Flowable<BaseModel<BasePageModel<PostModel>>> getAttentionPosts(@Query("pageNo") int pageNo,
                                                               @Query("pageSize") int pageSize);

    /**
     * 获取用户收藏的帖子列表
     *
     * @param pageNo   页码数量
     * @param pageSize 页面大小
     * @return 成功后的 BasePageModel<PostModel>{@link Flowable} 实体
     */
    @GET("/user/userPublishInfo/getMyCollectionList")
    Flowable<BaseModel<BasePageModel<PostModel>>> getMyCollectedPosts(@Query("pageNo") int pageNo,
                                                                 @Query("pageSize") int pageSize);

    /**
     * 获取用户发帖空间列表
     *
     * @param pageNo   页码数量
     * @param pageSize 页面大小
     * @param userId   用户ID
     * @return 成功后的 BasePageModel<PostModel>{@link Flowable} 实体
     */
    @GET("/user/userPublishInfo/api/n/getPostSpaceByUserId")
    Flowable<BaseModel<BasePageModel<PostModel>>> getUserPostSpace(@Query("pageNo") int pageNo,
                                                              @Query("pageSize") int pageSize,
                                                              @Query("userId") String userId);

    /**
     * 根据症状获取疾病信息
     *
     * @param symptomId  症状ID
     * @param pageNo     页码数量
     * @param pageSize   页面大小
     * @return 成功后的 BasePageModel<SymptomDiseaseModel>{@link Flowable} 实体
     */
    @GET("/sms/smsBodyPartsInfo/api/n/getAllInfoBySymptomId")
    Flowable<BaseModel<BasePageModel<SymptomDiseaseModel>>> getSymptomDiseases(@Query("pageNo") int pageNo,
                                                                          @Query("pageSize") int pageSize,
                                                                          @Query("symptomId") String symptomId);

    /**
     * 按名称搜索重大疾病
     *
     * @param pageNo              页码数量
     * @param pageSize            页面大小
     * @param criticalDiseaseName 重大疾病名称
     * @return 成功后的 BasePageModel<InspectionModel>{@link Flowable} 实体
     */
    @GET("/critical/medicalCriticalDiseaseInfo/api/n/getListByLikeName")
    Flowable<BaseModel<BasePageModel<InspectionModel>>> searchCriticalDiseases(@Query("pageNo") int pageNo,
                                                                          @Query("pageSize") int pageSize,
                                                                          @Query("criticalDiseaseName") String criticalDiseaseName);

    /**
     * 按症状 ID 获取症状问题
     *
     * @param symptomId  症状ID
     * @param peopleType 人群类型
     * @return 成功后的 List<QuestionModel>{@link Flowable} 实体
     */
    @GET("/sms/smsBodyPartsInfo/api/n/listSymptomProblemBySymptomId")
    Flowable<BaseModel<List<QuestionModel>>> getSymptomQuestionsBySymptom(@Query("symptomId") String symptomId,
                                                                     @Query("peopleType") int peopleType);

    /**
     * 按疾病 ID 获取症状问题
     *
     * @param diseaseId  疾病 ID
     * @param symptomId  症状ID
     * @param peopleType 人群类型
     * @return 成功后的 List<QuestionModel>{@link Flowable} 实体
     */
    @GET("/sms/smsBodyPartsInfo/api/n/listSymptomProblemByDiseaseId")
    Flowable<BaseModel<List<QuestionModel>>> getSymptomQuestionsByDisease(@Query("diseaseId") String diseaseId,
                                                                     @Query("symptomId") String symptomId,
                                                                     @Query("peopleType") int peopleType);

    /**
     * 根据疾病获取症状信息
     *
     * @param diseaseId  疾病 ID
     * @param isChild    是否儿童
     * @return 成功后的 SymptomDiseaseModel{@link Flowable} 实体
     */
    @GET("/sms/smsBodyPartsInfo/api/n/getOneInfoByDiseaseId")
    Flowable<BaseModel<SymptomDiseaseModel>> getDiseaseSymptomInfo(@Query("diseaseId") String diseaseId,
                                                              @Query("isChild") int isChild);

    /**
     * 症状统计
     *
     * @param symptomId 症状ID
     * @return 成功后的 {@link Flowable<Object>}{@link Flowable} 实体
     */
    @GET("/sms/smsBodyPartsInfo/api/n/symptomStatistics")
    Flowable<BaseModel<Object>> getSymptomStatistics(@Query("symptomId") String symptomId);

    /**
     * 帖子打赏
     *
     * @param params 打赏参数
     * @return 成功后的 {@link Flowable<Object>}{@link Flowable} 实体
     */
    @GET("/group/publishInfo/postRewards")
    Flowable<BaseModel<Object>> postRewards(@QueryMap Map<String, Object> params);

    /**
     * 获取任务列表
     * 
     * @return 任务列表 {@link List<TaskModel >}
     */
    @GET("/mission/smsMissionSetup/getListByUserId")
    Flowable<BaseModel<List<TaskModel>>> getTaskList(@Query("userId") String userId);

    /**
     * 任务中心获得已完成的任务
     *
     * @return 已完成任务的 {@link BasePageModel<TaskModel >}
     */
    @GET("/mission/smsMissionSetup/getCompletedListByUserId")
    Flowable<BaseModel<BasePageModel<TaskModel>>> getCompletedTasks(@Query("userId") String userId,
                                                               @Query("pageNo") int pageNo,
                                                               @Query("pageSize") int pageSize);

    /**
     * 获取疾病康复信息
     *
     * @param diseaseId  疾病 ID
     * @return 成功后的 'NutritionModel' {@link Flowable} 实体
     */
    @GET("/recovery/related/api/n/diseaseRecoveryInfo/{organDiseaseId}")
    Flowable<BaseModel<NutritionModel>> getDiseaseRecoveryInfo(@Path("organDiseaseId") String diseaseId);

    /**
     * 获取充值配置
     *
     * @return 充值配置 {@link RechargeConfigModel}
     */
    @GET("/pay/config/api/n/getConfig")
    Flowable<BaseModel<RechargeConfigModel>> getRechargeConfig();

    /**
     * 获取提现配置
     *
     * @return 提现配置 {@link WithdrawConfigModel}
     */
    @GET("/user/medicalUserWithdraw/withdrawConfig")
    Flowable<BaseModel<WithdrawConfigModel>> getWithdrawConfig();

    /**
     * 提交提现申请
     *
     * @param params 提现参数
     * @return 成功后的 {@link Flowable<Object>} 实体
     */
    @POST("/user/medicalUserWithdraw/withdrawSave")
    Flowable<BaseModel<Object>> withdrawSave(@Body Map<String, Object> params);

    /**
     * 获取积分比较
     *
     * @param userId 用户ID
     * @param amount 数量
     * @return 成功后返回比较结果
     */
    @GET("/user/userAccountInfo/accountPointsComparison")
    Flowable<BaseModel<Integer>> comparePoints(@Query("userId") String userId, @Query("amount") int amount);

    /**
     * 获取用户未读消息数
     *
     * @return 成功后返回未读数量
     */
    @GET("/user/message/info/unreadMessagesNumber")
    Flowable<BaseModel<Integer>> getUnreadMessageCount();

    /**
     * 获取信息列表
     *
     * @param pageNo   页码数量
     * @param pageSize 页面大小
     * @return 成功后的 BasePageModel<MutuallyMessageModel>{@link Flowable} 实体
     */
    @GET("/user/message/info/list")
    Flowable<BaseModel<BasePageModel<MutuallyMessageModel>>> getMessageList(@Query("pageNo") int pageNo,
                                                                       @Query("pageSize") int pageSize);

    /**
     * 标记信息已读
     *
     * @param messageId 消息ID
     * @param type      消息类型
     * @return 成功后的 {@link Flowable<Object>} 实体
     */
    @GET("/user/message/info/messageHasBeenRead")
    Flowable<BaseModel<Object>> markMessageRead(@Query("messageId") String messageId,
                                           @Query("type") int type);

    /**
     * 获取帖子评论列表
     *
     * @param pageNo   页码数量
     * @param pageSize 页面大小
     * @param publishId 帖子ID
     * @return 成功后的 BasePageModel<CommentModel>{@link Flowable} 实体
     */
    @GET("/group/publishInfo/api/n/getCommentList")
    Flowable<BaseModel<BasePageModel<CommentModel>>> getPostComments(@Query("publishId") String publishId,
                                                                @Query("userId") String userId,
                                                                @Query("pageNo") int pageNo,
                                                                @Query("pageSize") int pageSize);

    /**
     * 获取帖子详细信息
     *
     * @param publishId 帖子ID
     * @return 成功后的 'PostModel'{@link Flowable} 实体
     */
    @GET("/group/publishInfo/api/n/getPublishInfoDetails")
    Flowable<BaseModel<PostModel>> getPublishDetails(@Query("publishId") String publishId,
                                                @Query("userId") String userId);

    /**
     * 以表单请求帖子详细信息
     *
     * @param params 请求参数
     * @return 成功后的 {@link Flowable<Object>} 实体
     */
    @POST("/group/publishInfo/getPublishInfoDetails")
    Flowable<BaseModel<Object>> postPublishDetails(@Body Map<String, Object> params);

    /**
     * 发表评论
     *
     * @param params 评论参数
     * @return 成功后的 {@link Flowable<Object>} 实体
     */
    @POST("/group/publishInfo/replyToComments")
    Flowable<BaseModel<Object>> replyToComments(@Body Map<String, Object> params);

    /**
     * 获取评论回复
     *
     * @param params 查询参数
     * @return 成功后的 BasePageModel<CommentModel>{@link Flowable} 实体
     */
    @GET("/group/publishInfo/api/n/getReplyList")
    Flowable<BaseModel<BasePageModel<CommentModel>>> getReplies(@QueryMap Map<String, Object> params);

    /**
     * 采纳互助评论
     *
     * @param commentId 评论ID
     * @return 成功后的 {@link Flowable<Object>} 实体
     */
    @GET("/group/publishInfo/helpCommentAdoption")
    Flowable<BaseModel<Object>> adoptHelpComment(@Query("commentId") String commentId);

    /**
     * 帖子点赞
     *
     * @param publishId 帖子ID
     * @param userId 用户ID
     * @return 成功后的 {@link Flowable<Object>} 实体
     */
    @GET("/group/publishInfo/postLike")
    Flowable<BaseModel<Object>> likePost(@Query("publishId") String publishId,
                                    @Query("userId") String userId);

    /**
     * 取消帖子点赞
     *
     * @param publishId 帖子ID
     * @param userId 用户ID
     * @return 成功后的 {@link Flowable<Object>} 实体
     */
    @GET("/group/publishInfo/noLike")
    Flowable<BaseModel<Object>> unlikePost(@Query("publishId") String publishId,
                                      @Query("userId") String userId);

    /**
     * 收藏帖子
     *
     * @param publishId 帖子ID
     * @param userId 用户ID
     * @return 成功后的 {@link Flowable<Object>} 实体
     */
    @GET("/group/publishInfo/postCollection")
    Flowable<BaseModel<Object>> collectPost(@Query("publishId") String publishId,
                                       @Query("userId") String userId);

    /**
     * 删除帖子
     *
     * @param publishId 帖子ID
     * @param userId 用户ID
     * @return 成功后的 {@link Flowable<Object>} 实体
     */
    @GET("/group/publishInfo/postDelete")
    Flowable<BaseModel<Object>> deletePost(@Query("publishId") String publishId,
                                      @Query("userId") String userId);

    /**
     * 删除帖子
     *
     * @param publishId 帖子id
     * @return 成功后的 '{@link Flowable<Object>}' {@link Flowable} 实体
     */
    @DELETE("/group/publishInfo/delete/{publishId}")
    Flowable<BaseModel<Object>> deletePublish(@Path("publishId") String publishId);

    /**
     * 删除评价
     *
     * @param evaluateId 评价ID
     * @return 成功后的 '{@link Flowable<Object>}' {@link Flowable} 实体
     */
    @GET("/hospital/medicalDoctorEvaluate/delete/{evaluateId}")
    Flowable<BaseModel<Object>> deleteDoctorEvaluation(@Path("evaluateId") String evaluateId);

    /**
     * 提交意见反馈
     *
     * @param params 反馈内容
     * @return 成功后的 {@link Flowable<Object>} 实体
     */
    @POST("/user/userFeedbackInfo/add")
    Flowable<BaseModel<Object>> submitFeedback(@Body Map<String, Object> params);

}
