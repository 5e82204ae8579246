/*
 * Declares the client's HTTP endpoints, which Retrofit implements at runtime, for login, companies
 * and staff, projects and budgets, stock and purchasing, attendance, vehicles, cloud documents,
 * approvals and paid modules. Each method becomes one request: the verb annotation gives the HTTP
 * method and relative path, @Path fills path segments, @Query and @Field add parameters, @Body
 * goes through the configured converter and @Part builds multipart uploads. The declared return
 * type decides how the response body is parsed. No state is kept. Many record types share one
 * cycle: POST to create, PUT to edit, PUT on a cancel path, and PUTs under commonapprovals to
 * approve or transfer.
 */
package com.galvitia.engine.api;

import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.common.model.BaseMapBean;
import com.galvitia.common.model.BaseMapDateBean;
import com.galvitia.engine.model.bean.AuxiliarymaterialsBean;
import com.galvitia.engine.model.bean.CommentBean;
import com.galvitia.engine.model.bean.CustomizedtBean;
import com.galvitia.engine.model.bean.DataBean;
import com.galvitia.engine.model.bean.DeilBean;
import com.galvitia.engine.model.bean.KaipiaoDataBean;
import com.galvitia.engine.model.bean.ListByUseridBean;
import com.galvitia.engine.model.bean.MyJsonBean;
import com.galvitia.engine.model.bean.OrderBean;
import com.galvitia.engine.model.bean.OrderDataBean;
import com.galvitia.engine.model.bean.ParmentObjectBean;
import com.galvitia.engine.model.bean.Ticketing;
import com.galvitia.engine.model.bean.USEBean;
import com.galvitia.engine.model.bean.WXBean;
import com.galvitia.engine.model.bean.ZFBBean;
import com.galvitia.engine.model.common.ApprovalReq;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.common.CommonListData;
import com.galvitia.engine.model.common.CommonReq;
import com.galvitia.engine.model.data.ActualpayData;
import com.galvitia.engine.model.data.AppconfigsData;
import com.galvitia.engine.model.data.AreaData;
import com.galvitia.engine.model.data.BannerData;
import com.galvitia.engine.model.data.CashApplyData;
import com.galvitia.engine.model.data.CashRevertData;
import com.galvitia.engine.model.data.CompanyBoardData;
import com.galvitia.engine.model.data.DayLaborerHeadApplyData;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.ExpensesReturn;
import com.galvitia.engine.model.data.MenuEditData;
import com.galvitia.engine.model.data.MonthShouZhiData;
import com.galvitia.engine.model.data.PermissionData;
import com.galvitia.engine.model.data.PublicAccountsData;
import com.galvitia.engine.model.data.StringData;
import com.galvitia.engine.model.data.UpgradeData;
import com.galvitia.engine.model.data.YonggongData;
import com.galvitia.engine.model.data.apply.ApplyListData;
import com.galvitia.engine.model.data.approval.ApprovalData;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.car.CarData;
import com.galvitia.engine.model.data.car.CarTrackData;
import com.galvitia.engine.model.data.car.CarUseRecordDetailData;
import com.galvitia.engine.model.data.clockin.AttendanceData;
import com.galvitia.engine.model.data.clockin.AttendanceMsg;
import com.galvitia.engine.model.data.clockin.AttentRuleData;
import com.galvitia.engine.model.data.clockin.ClockInData;
import com.galvitia.engine.model.data.clockin.ReClockInDetailData;
import com.galvitia.engine.model.data.clouddocument.CloudDocumentBeanData;
import com.galvitia.engine.model.data.clouddocument.CloudDocumentHomeData;
import com.galvitia.engine.model.data.clouddocument.CloudDocumentListData;
import com.galvitia.engine.model.data.clouddocument.CloudRestoreData;
import com.galvitia.engine.model.data.companycustom.CoustomCommentData;
import com.galvitia.engine.model.data.companycustom.OrderData;
import com.galvitia.engine.model.data.contract.ContractData;
import com.galvitia.engine.model.data.contract.ContractDetailData;
import com.galvitia.engine.model.data.contract.ContractPaymentDto;
import com.galvitia.engine.model.data.contract.PaymentData;
import com.galvitia.engine.model.data.engineInfo.EngineInfoData;
import com.galvitia.engine.model.data.engineInfo.IndustryData;
import com.galvitia.engine.model.data.expensess.ExpensessDetailData;
import com.galvitia.engine.model.data.goods.GoodsDetailData;
import com.galvitia.engine.model.data.msg.MsgData;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.model.data.msg.MsgHomeData;
import com.galvitia.engine.model.data.msg.MsgToDealData;
import com.galvitia.engine.model.data.officalseals.OfficalsealsData;
import com.galvitia.engine.model.data.payment.PaymentApplyData;
import com.galvitia.engine.model.data.payment.PaymentBackData;
import com.galvitia.engine.model.data.progress.ListRecordsData;
import com.galvitia.engine.model.data.progress.ListRecordsProgressData;
import com.galvitia.engine.model.data.progress.ProgressListData;
import com.galvitia.engine.model.data.progress.ProgressMonthData;
import com.galvitia.engine.model.data.progress.ProgressTaskListData;
import com.galvitia.engine.model.data.progress.ProgressUpData;
import com.galvitia.engine.model.data.project.ProgressData;
import com.galvitia.engine.model.data.project.ProjectBarData;
import com.galvitia.engine.model.data.project.ProjectBudgetExpendData;
import com.galvitia.engine.model.data.project.ProjectChildData;
import com.galvitia.engine.model.data.project.ProjectChildDetailData;
import com.galvitia.engine.model.data.project.ProjectExpendData;
import com.galvitia.engine.model.data.project.ProjectExpendDetailData;
import com.galvitia.engine.model.data.project.ProjectExpendOtherData;
import com.galvitia.engine.model.data.project.ProjectExpendTypePayment;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.project.ProjectListData;
import com.galvitia.engine.model.data.project.TypeSetData;
import com.galvitia.engine.model.data.purchase.TransferlData;
import com.galvitia.engine.model.data.purchase.BillDetailData;
import com.galvitia.engine.model.data.purchase.GoodsProductData;
import com.galvitia.engine.model.data.purchase.MaterialReturnDetailData;
import com.galvitia.engine.model.data.purchase.ProductData;
import com.galvitia.engine.model.data.purchase.PurchaseData;
import com.galvitia.engine.model.data.purchase.PurchaseDetailData;
import com.galvitia.engine.model.data.receipt.ReceiptData;
import com.galvitia.engine.model.data.receipt.ReceiptDetailData;
import com.galvitia.engine.model.data.report.ReportData;
import com.galvitia.engine.model.data.report.ReportMonthData;
import com.galvitia.engine.model.data.report.WeeklyData;
import com.galvitia.engine.model.data.roles.RolesData;
import com.galvitia.engine.model.data.safemananger.ListRecordsSafeFileData;
import com.galvitia.engine.model.data.safemananger.ListRecordsSafeProblemData;
import com.galvitia.engine.model.data.safemananger.SafeFileData;
import com.galvitia.engine.model.data.safemananger.SafeFileReq;
import com.galvitia.engine.model.data.safemananger.SafeProblemData;
import com.galvitia.engine.model.data.safemananger.SafeProblemReq;
import com.galvitia.engine.model.data.staff.DeptData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.data.staff.StaffGroupData;
import com.galvitia.engine.model.data.staff.StaffManageData;
import com.galvitia.engine.model.data.staff.StaffManageNewData;
import com.galvitia.engine.model.data.statistics.StaffTrailData;
import com.galvitia.engine.model.data.statistics.StatisticsDayData;
import com.galvitia.engine.model.data.statistics.StatisticsStaffData;
import com.galvitia.engine.model.data.statistics.StatisticsStaffDetailData;
import com.galvitia.engine.model.data.stock.StockData;
import com.galvitia.engine.model.data.stock.StockDetailData;
import com.galvitia.engine.model.data.stock.StoreData;
import com.galvitia.engine.model.data.stock.StoreInOutData;
import com.galvitia.engine.model.data.stock.StoreInOutDetailData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.data.visa.VisaData;
import com.galvitia.engine.model.data.visa.VisaDetailData;
import com.galvitia.engine.model.data.visa.VisaEquipmentData;
import com.galvitia.engine.model.data.wage.WageData;
import com.galvitia.engine.model.data.wage.WageListData;
import com.galvitia.engine.model.data.work.WorkData;
import com.galvitia.engine.model.entity.CommentEntity;
import com.galvitia.engine.model.entity.ConstructionProgressDetailEntity;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.HomeItemEntity;
import com.galvitia.engine.model.entity.PayBankDetailEntity;
import com.galvitia.engine.model.entity.ProjectChildProgressEntity;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.model.entity.TeamEntity;
import com.galvitia.engine.model.requst.AddStaffReq;
import com.galvitia.engine.model.requst.AttentRulesAddReq;
import com.galvitia.engine.model.requst.CarAddReq;
import com.galvitia.engine.model.requst.CarErrorReq;
import com.galvitia.engine.model.requst.CarGiveBackReq;
import com.galvitia.engine.model.requst.CarReq;
import com.galvitia.engine.model.requst.CashApplyReq;
import com.galvitia.engine.model.requst.CashRevertReq;
import com.galvitia.engine.model.requst.ContractReq;
import com.galvitia.engine.model.requst.CuibanReq;
import com.galvitia.engine.model.requst.DayLaborerHeadApplyReq;
import com.galvitia.engine.model.requst.DepotheadApprovesReq;
import com.galvitia.engine.model.requst.GoodsBackReq;
import com.galvitia.engine.model.requst.LocationReq;
import com.galvitia.engine.model.requst.MeritsReportReq;
import com.galvitia.engine.model.requst.MiPushReq;
import com.galvitia.engine.model.requst.MoneyBackReq;
import com.galvitia.engine.model.requst.OfficialsealsReq;
import com.galvitia.engine.model.requst.OverWorkReq;
import com.galvitia.engine.model.requst.PaymentApplyReq;
import com.galvitia.engine.model.requst.PersonquitsReq;
import com.galvitia.engine.model.requst.PhoneChangeReq;
import com.galvitia.engine.model.requst.ProgressRecordReq;
import com.galvitia.engine.model.requst.ProjectChildAddReq;
import com.galvitia.engine.model.requst.ProjectChildProgressApproveReq;
import com.galvitia.engine.model.requst.ProjectStaffReq;
import com.galvitia.engine.model.requst.PurchaseReq;
import com.galvitia.engine.model.requst.ReClockInReq;
import com.galvitia.engine.model.requst.RegisterReq;
import com.galvitia.engine.model.requst.StockReq;
import com.galvitia.engine.model.requst.StoreReq;
import com.galvitia.engine.model.requst.TransferReq;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    // 推送id上传
    @POST("pushinfos")
    Observable<BaseResult> updateMiPush(@Body MiPushReq req);

    // 组织机构认证
    @POST("companys/authentication")
    Observable<BaseResult> authentication(@Body TeamEntity req);

    // 工作台应用图标
    @GET("appconfigs/workbench/{userId}")
    Observable<BaseDataBean<Integer>> msgCount(@Path("userId") String userId);

    // 获取全部应用配置
    @GET("appconfigs/all")
    Observable<BaseArrayBean<AppconfigsData>> appconfigsAll();

    // 发送认证验证码
    @POST("register/authentication/send/{phone}")
    Observable<BaseResult> sendVerifyCode(@Path("phone") String phone);

    // 根据账号密码登录
    @FormUrlEncoded
    @POST("login/account")
    Observable<StringData> userLogin(@Field("phone") String phone, @Field("password") String password);

    // 根据手机号和验证码登录
    @POST("login/captcha")
    Observable<StringData> userLoginWithCode(@Query("phone") String phone, @Query("captcha") String code);

    // 根据微信登录
    @GET("login/wx")
    Observable<StringData> userLoginWithWX(@Query("openId") String openId, @Query("name") String name, @Query("pc") Boolean pc);

    // 根据手机号和验证码注册
    @POST("userss/bind")
    Observable<StringData> userLoginWXWithCode(@Body RegisterReq req);

    // 用户详情
    @GET("userss/login")
    Observable<BaseDataBean<UserInfoData>> userInfo();

    // 二维码扫描自动登录
    @GET("pc/pclogin")
    Observable<BaseResult> pclogin(@Query("userId") String userId, @Query("uuid") String uuid);

    // 用户登出
    @GET("login/logout")
    Observable<BaseResult> loginOut();

    // 注册机构用户
    @POST("register/company")
    Observable<BaseResult> registerCompany(@Body RegisterReq req);

    // 注册单人用户
    @POST("register/personal")
    Observable<BaseResult> registerSingle(@Body RegisterReq req);

    // 登录发送验证码
    @POST("login/send")
    Observable<BaseResult> sendLoginCode(@Query("phone") String phone);

    // 注册发送验证码
    @POST("register/send")
    Observable<BaseResult> sendRegisterCode(@Query("phone") String phone);

    // 注册验证码验证是否有效
    @GET("register/valid/code")
    Observable<BaseResult> sendRegisterCodeTrue(@Query("phone") String phone, @Query("code") String code);

    // 忘记密码发送验证码
    @POST("forget/send")
    Observable<BaseResult> sendForgetCode(@Query("phone") String phone);

    // 忘记密码验证码验证是否有效
    @GET("forget/valid/code")
    Observable<BaseResult> getForgetCodeTrue(@Query("phone") String phone, @Query("code") String code);

    // 忘记密码重置密码
    @FormUrlEncoded
    @POST("forget")
    Observable<BaseResult> resetPwd(@Field("phone") String phone, @Field("captcha") String code, @Field("password") String psd, @Field("repassword") String repsd);

    // 注销账号
    @DELETE("userss/logoff")
    Observable<BaseResult> loginOutCancellation(@Query("password") String password, @Query("userId") String userId);

    // 获取省市区县
    @GET("areacodes/get")
    Observable<BaseArrayBean<AreaData>> areacodesGet();

    // 获取省市区县树形
    @GET("areacodes/tree")
    Observable<BaseArrayBean<AreaData>> areacodesTree();

    // 获取最新版本
    @GET("appversionrecords/last/{platform}")
    Observable<BaseDataBean<UpgradeData>> version(@Path("platform") String platform);

    // 根据用户id获取首页菜单权限
    @GET("permissions/menu/new")
    Observable<BaseMapBean<HomeItemEntity>> appconfigsMenu(@Query("userId") String userId);

    // 编辑菜单
    @POST("permissionuser")
    Observable<BaseResult> editMenu(@Body MenuEditData menuEditData);

    // 工作台轮播图
    @GET("appconfigs/workbench/banner")
    Observable<BaseArrayBean<BannerData>> workbenchBanner();

    // 获取公司配置轮播图
    @GET("appconfigs/company/banner")
    Observable<BaseArrayBean<BannerData>> companyBanner();

    // 根据当前用户id获取项目列表
    @GET("projects/select")
    Observable<BaseDataBean<ProjectListData>> userProjectChooseList(@Query("userId") String userId, @Query("companyId") String companyId, @Query("name") String name);

    // 获取项目列表
    @GET("projects/progress")
    Observable<BaseDataBean<ProjectListData>> userProjectList(@Query("userId") String userId, @Query("companyId") String companyId, @Query("state") String state, @Query("name") String name, @Query("size") int size, @Query("current") int current);

    // 获取机构项目列表
    @GET("projects/company/page")
    Observable<BaseDataBean<ProjectListData>> projectList(@Query("companyId") String companyId, @Query("type") String type, @Query("state") String state, @Query("size") int size, @Query("current") int current);

    // 获取项目详情
    @GET("projects/{projectId}")
    Observable<BaseDataBean<ProjectItemData>> projectDetail(@Path("projectId") String projectId);

    // 获取项目详情—子项目
    @GET("subprojects/sub/{id}")
    Observable<BaseDataBean<ProjectChildDetailData>> projectChildDetail(@Path("id") String id);

    // 添加项目
    @POST("projects")
    Observable<BaseDataBean<ProjectItemData>> projectAdd(@Body ProjectItemData projectItemData);

    // 添加子项目
    @POST("subprojects")
    Observable<BaseResult> addProjectChild(@Body ProjectChildAddReq projectItemData);

    // 编辑子项目
    @PUT("subprojects")
    Observable<BaseResult> updateProjectChild(@Body ProjectChildAddReq projectItemData);

    // 修改项目
    @PUT("projects")
    Observable<BaseResult> projectEdit(@Body ProjectItemData projectItemData);

    // 删除项目
    @DELETE("projects/{id}")
    Observable<BaseResult> deleteProject(@Path("id") String projectId);

    // 绑定微信
    @GET("userss/bind/wx")
    Observable<StringData> bindWX(@Query("id") String id, @Query("openId") String openId, @Query("openName") String openName, @Query("type") String type);

    // 删除微信绑定
    @GET("userss/unbind")
    Observable<BaseResult> deleteWX(@Query("id") String id, @Query("openId") String openId, @Query("type") String type);

    // 根据权限获取项目列表
    @GET("projects/byconfig")
    Observable<BaseArrayBean<ProjectItemData>> projectListByconfig(@Query("companyId") String companyId, @Query("name") String name, @Query("type") String type, @Query("userId") String userId);

    // 获取全部项目列表，不分页
    @GET("projects/company/all")
    Observable<BaseArrayBean<ProjectItemData>> allProjectList(@Query("companyId") String companyId, @Query("name") String name);

    // 获取所有项目进度版项目列表
    @GET("projects/progress/all/v2")
    Observable<BaseArrayBean<ProjectItemData>> allProjectList2(@Query("companyId") String companyId, @Query("name") String name, @Query("userId") String userId);

    // 获取机构全部成员
    @GET("userss/all/company/user")
    Observable<BaseArrayBean<StaffData>> allStaff(@Query("companyId") String companyId, @Query("name") String name);

    // 获取项目成员列表
    @GET("projects/project/{projectId}")
    Observable<BaseArrayBean<StaffData>> projectStaff(@Path("projectId") String projectId);


    // 获取项目成员列表
    @GET("projects/project/{projectId}")
    Observable<BaseArrayBean<StaffData>> projectStaff(@Path("projectId") String projectId, @Query("recordId") String recordId, @Query("content") String content, @Query("current") int current, @Query("size") int size);


    // 添加项目成员
    @POST("projectusers")
    Observable<BaseResult> projectUsers(@Body List<ProjectStaffReq> req);

    // 清空选人
    @DELETE("projectusers/app/cancel")
    Observable<BaseResult> projectUsersClear(@Query("userId") String userId);

    // 选人
    @PUT("projectusers/batch/operate")
    Observable<BaseResult> operateProjectStaff(@Body ProjectStaffReq req);

    // 批量选人
    @POST("projectusers/app/save")
    Observable<BaseResult> projectAppUsers(@Body List<ProjectStaffReq> req);

    // 移除项目成员
    @DELETE("projects/{projectId}/{userId}")
    Observable<BaseResult> staffExit(@Path("projectId") String projectId, @Path("userId") String userId);

    // 获取项目预算执行
    @GET("projects/cost/count")
    Observable<BaseDataBean<ProjectExpendData>> projectProfitLoss(@Query("companyId") String companyId, @Query("projectId") String projectId);

    // 获取项目预算执行List
    @GET("projects/income")
    Observable<BaseDataBean<ProjectExpendData>> projectExpend(@Query("projectId") String projectId, @Query("start") String start, @Query("end") String end);

    // 获取项目预算执行—其他支出
    @GET("projectexpends/{projectId}")
    Observable<BaseArrayBean<ProjectExpendOtherData>> projectExpendOther(@Path("projectId") String projectId);

    // 获取项目收支明细支出/收入总金额
    @GET("projectexpends/total/income/expenses")
    Observable<BaseDataBean<ProjectItemData>> projectExpendAllMoney(@Query("projectId") String projectId);

    // 获取项目收支明细支出/收入Detail
    @GET("projectexpends/detail")
    Observable<BaseDataBean<ProjectExpendDetailData>> projectExpendDetail(@Query("projectId") String projectId, @Query("type") String type);

    // 获取支出/收入类型列表
    @GET("projectexpendtypepayments/company")
    Observable<BaseArrayBean<ProjectExpendTypePayment>> listTypePayment(@Query("companyId") String companyId);

    // 获取支出/收入类型列表
    @GET("projectexpendtypeexpensess/company")
    Observable<BaseArrayBean<ProjectExpendTypePayment>> listTypeExpenses(@Query("companyId") String companyId);

    // 保存项目预算执行—其他支出
    @POST("projectexpends")
    Observable<BaseResult> addPay(@Body List<ProjectExpendData.ItemBean> itemBean);

    // 保存项目实际收款
    @POST("actualpayments")
    Observable<BaseResult> actualPayments(@Body MoneyBackReq req);

    // 获取项目收款列表
    @GET("actualpayments/{projectId}")
    Observable<BaseArrayBean<ActualpayData>> projectMoney(@Path("projectId") String projectId);

    // 获取项目公账
    @GET("publicaccounts/{id}")
    Observable<BaseDataBean<PublicAccountsData>> publicAccounts(@Path("id") int id);

    // 获取项目预算明细折线图
    @GET("projects/expend/trend")
    Observable<BaseArrayBean<ProjectBarData>> projectExpendTrend(@Query("companyId") String companyId, @Query("projectId") String projectId, @Query("timeType") int timeType);

    // 保存项目预算执行—类型设置
    @POST("projectexpendtypes")
    Observable<BaseResult> payTypeAdd(@Body ProjectItemData value);

    // 删除项目预算执行—类型设置
    @DELETE("projectexpendtypes/{id}")
    Observable<BaseResult> payTypeDelete(@Path("id") String value);

    // 编辑项目预算执行—类型设置
    @PUT("projectexpendtypes")
    Observable<BaseResult> payTypeEdit(@Body ProjectItemData value);

    // 编辑项目预算执行—类型设置，多个更新
    @PUT("projectexpendtypes/batch")
    Observable<BaseResult> payTypeEditAll(@Body List<ProjectItemData> value);

    // 获取项目预算执行—类型设置
    @GET("projectexpendtypes/company")
    Observable<BaseArrayBean<TypeSetData>> payTypeExpend(@Query("companyId") String companyId);

    // 机构看板数据
    @GET("paymentsanalysis/app")
    Observable<BaseDataBean<CompanyBoardData>> boardData(@Query("companyId") String companyId, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("year") String year, @Query("projectIdStr") String projectIdStr);

    // 机构看板按月收支
    @GET("paymentsanalysis/app/company/month")
    Observable<BaseMapDateBean<MonthShouZhiData>> boardMonth(@Query("companyId") String companyId, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("year") String year, @Query("projectIdStr") String projectIdStr);


    // 获取消息列表
    @GET("msgs")
    Observable<BaseDataBean<MsgData>> listMsg(@Query("companyId") String companyId, @Query("remind") String remind, @Query("size") int size, @Query("current") int current);

    // 获取消息列表
    @GET("msgs/all")
    Observable<BaseDataBean<ApprovalData>> listAllMsg(@Query("platform") String platform, @Query("search") String search, @Query("lastDate") String lastDate, @Query("current") int current, @Query("size") int size);

    // 获取审批要审批消息列表
    @GET("msgs/approve")
    Observable<BaseDataBean<ApprovalData>> listApprove(@Query("result") String result, @Query("search") String search, @Query("lastDate") String lastDate, @Query("current") int current, @Query("size") int size);


    // 获取抄送我的消息列表
    @GET("msgs/cci")
    Observable<BaseDataBean<ApprovalData>> listCopyMe(@Query("search") String search, @Query("lastDate") String lastDate, @Query("current") int current, @Query("size") int size);

    // 获取我发起的消息列表
    @GET("msgs/initiate")
    Observable<BaseDataBean<ApprovalData>> approveMyCreate(@Query("search") String search, @Query("lastDate") String lastDate, @Query("current") int current, @Query("size") int size);

    // 获取已审批消息列表
    @GET("approve/manager/app/donetest")
    Observable<BaseDataBean<ApprovalData>> listApproveDone(@Query("userId") String userId, @Query("appQuery") String appQuery, @Query("lastDate") String lastDate, @Query("current") int current, @Query("size") int size);

    // 获取消息列表
    @GET("msgs/home")
    Observable<BaseArrayBean<MsgHomeData>> listMsgHome();

    // 获取项目消息
    @GET("approve/manager/todo/msg")
    Observable<BaseArrayBean<MsgDetailData>> listMsgApprove(@Query("userId") String id);

    // 获取项目待审批数量统计
    @GET("approve/manager/todo/deal")
    Observable<BaseDataBean<MsgToDealData>> listMsgTodoDeal(@Query("userId") String id);

    // 标记消息已读
    @PUT("msgs/{id}")
    Observable<BaseResult> readMsg(@Path("id") String id);

    // 根据内容标记消息已读
    @PUT("msgs/{type}/{contentId}/{userId}")
    Observable<BaseResult> readMsgByContentId(@Path("type") String type, @Path("contentId") String contentId, @Path("userId") String userId);

    // 全部标记已读
    @PUT("msgs/mark/read/{userId}")
    Observable<BaseResult> readAllMsg(@Path("userId") String userId);

    // 获取进退场记录
    @GET("subprojectusers/users/{id}")
    Observable<BaseArrayBean<ProjectChildData>> listProjectChildWorker(@Path("id") String id);

    // 获取项目子项目列表
    @GET("subprojects/{projectId}")
    Observable<BaseArrayBean<ProjectChildData>> listProjectChild(@Path("projectId") String id, @Query("content") String content, @Query("current") int current, @Query("size") int size);

    // 获取项目子项目，分支
    @GET("childrenprojects/sub/{subId}")
    Observable<BaseArrayBean<ProjectChildProgressEntity>> listProjectChildBanch(@Path("subId") String id);

    // 获取项目子项目，分支
    @GET("childrenprojects/actual/{subId}")
    Observable<BaseArrayBean<ProjectChildProgressEntity>> listProjectChildBanchApprovaled(@Path("subId") String id);

    /**
     * Sends a ProjectChildProgressApproveReq as the body of a PUT to subprojectprogresss,
     * serialized by the configured converter. The response is a BaseResult, not the updated branch
     * data. A screen that shows the lists from childrenprojects/sub or childrenprojects/actual
     * therefore has to request them again to show the change. userSubprojectPogresss and
     * afterSubprojectPogresssAudit read other paths under the same subprojectprogresss base.
     */
    @PUT("subprojectprogresss")
    Observable<BaseResult> subprojectProgresss(@Body ProjectChildProgressApproveReq req);

    // 获取仓库页面
    @GET("depots/app/page")
    Observable<BaseDataBean<StockData>> listStore(@Query("companyId") String companyId, @Query("content") String content, @Query("current") int current, @Query("size") int size);

    // 保存仓库
    @POST("depots")
    Observable<BaseResult> updateAdd(@Body StoreReq req);

    // 编辑仓库
    @PUT("depots")
    Observable<BaseResult> updateStore(@Body StoreReq req);

    // 根据项目获取全部仓库列表
    @GET("depots/project/{projectId}")
    Observable<BaseArrayBean<StoreData>> listStock(@Path("projectId") String projectId);

    // 根据机构获取全部仓库列表
    @GET("depots/company/{companyId}")
    Observable<BaseArrayBean<StoreData>> companyDepots(@Path("companyId") String companyId);

    // 获取机构当前用户退出状态
    @GET("companys/forever")
    Observable<BaseResult> getForever(@Query("companyId") String companyId, @Query("userId") String userId);

    // 获取仓库中商品列表
    @GET("products/page")
    Observable<BaseDataBean<StockData>> listStock(@Query("depotId") String depotId, @Query("projectId") String projectId, @Query("name") String name, @Query("current") int current, @Query("size") int size);

    // 获取机构仓库中商品列表
    @GET("products/app/company/page")
    Observable<BaseDataBean<StockData>> listComAppStock(@Query("companyId") String companyId, @Query("depotId") String depotId, @Query("content") String content, @Query("current") int current, @Query("size") int size);

    // 获取仓库中商品列表
    @GET("products/app/page")
    Observable<BaseDataBean<StockData>> listAppStock(@Query("depotId") String depotId, @Query("projectId") String projectId, @Query("content") String content, @Query("current") int current, @Query("size") int size);

    // 获取机构仓库商品列表
    @GET("products/company/page")
    Observable<BaseDataBean<StockData>> listComStore(@Query("companyId") String companyId, @Query("depotId") String depotId, @Query("size") int size, @Query("current") int current);

    // 机构获取出入明细
    @GET("depotheads/company/inout")
    Observable<BaseDataBean<StoreInOutData>> listComInOutStore(@Query("companyId") String companyId, @Query("type") String type, @Query("current") int current, @Query("size") int size);

    // 获取出入明细
    @GET("depotheads/inout")
    Observable<BaseDataBean<StoreInOutData>> listInOutStore(@Query("projectId") String projectId, @Query("type") String type, @Query("current") int current, @Query("size") int size);

    // 作废单据
    @PUT("depotheads/cancel/{id}")
    Observable<BaseResult> cancelDepothead(@Path("id") String id);

    // 转交审核
    @PUT("depotheads/transmit/{headId}/{userId}")
    Observable<BaseResult> passOnVerify(@Path("headId") String headId, @Path("userId") String userId);

    // 作废审批单据
    @PUT("depotheads/nullify/{id}/{approveId}")
    Observable<BaseResult> zuofeiDepothead(@Path("id") String id, @Path("approveId") String approveId);

    // 保存验收商品
    @PUT("depotitems/single/check")
    Observable<BaseDataBean<PurchaseEntity>> depotitemsCheck(@Body PurchaseEntity purchaseData);

    // 获取大型设备列表
    @GET("products/app/depot")
    Observable<BaseArrayBean<EngineInfoData>> listEngineInfo(@Query("companyId") String companyId, @Query("content") String content, @Query("depotType") int depotType);

    // 获取大型设备列表
    @GET("products/app/depot")
    Observable<BaseArrayBean<IndustryData>> listIndustry(@Query("companyId") String companyId, @Query("content") String content, @Query("depotType") int depotType);

    // 获取大型设备列表
    @GET("products/app/depot")
    Observable<BaseArrayBean<StockDetailData>> productsAppDepot(@Query("companyId") String companyId, @Query("content") String content, @Query("depotType") int depotType);

    // 根据名称搜索项目中的商品
    @GET("products/search/{projectId}/{name}")
    Observable<BaseArrayBean<ProductData>> productsSearch(@Path("projectId") String id, @Path("name") String name);

    // 采购订单保存---保存已有入库明细
    @PUT("depotheads")
    Observable<BaseResult> updateDepotheadsCom(@Body PurchaseReq updateDepotheadsCom);

    // 获取整个采购单详情
    @GET("depotheads/{id}")
    Observable<BaseDataBean<PurchaseDetailData>> purchaseDetail(@Path("id") String id);

    // 采购订单保存---提交到采购入库单
    @POST("depotheads/company")
    Observable<BaseResult> depotheadsCom(@Body PurchaseReq updateDepotheadsCom);

    // 删除整个采购订单
    @DELETE("depotheads/{id}")
    Observable<BaseResult> purchaseDelete(@Path("id") String id);

    // 批量保存订单报价
    @PUT("depotitems/offer")
    Observable<BaseResult> purchasePrice(@Body List<PurchaseEntity> req);

    // 批量保存订货
    @PUT("depotitems/order/all")
    Observable<BaseResult> purchaseOrderNoAll(@Body List<PurchaseEntity> req);

    // 批量保存订货
    @PUT("depotitems/order/batch")
    Observable<BaseResult> purchaseOrderNoPart(@Body List<PurchaseEntity> req);


    // 全部验收
    @PUT("depotitems/check/all")
    Observable<BaseResult> purchaseVerifyAll(@Body List<PurchaseEntity> req);

    // 部分验收
    @PUT("depotitems/check/part")
    Observable<BaseResult> purchaseVerifyPart(@Body List<PurchaseEntity> req);

    /**
     * Unlike its neighbours, this call takes a raw okhttp3 RequestBody, which Retrofit passes
     * through without the converter. The caller must build the bytes and choose the media type,
     * and that media type becomes the Content-Type header. For example, a body created from a JSON
     * string with an application/json media type is sent exactly as given. The POST goes to
     * depotheads/backpass and returns only a BaseResult.
     */
    @POST("depotheads/backpass")
    Observable<BaseResult> purchaseBackPass(@Body RequestBody req);


    // 新建采购单保存
    @POST("depotheads/local")
    Observable<BaseResult> depotheadsLocal(@Body PurchaseReq depotheadsLocal);

    // 确认入库
    @PUT("depotitems/sure")
    Observable<BaseResult> sureInStore(@Body List<BillDetailData> depotheadsCom);

    // 入库
    @POST("depotheads/warehousing")
    Observable<BaseResult> wareHousing(@Body StockReq req);

    // 获取详情文件
    @GET("uploadfiles/app/{serviceId}")
    Observable<BaseArrayBean<FileEntity>> getDetailFiles(@Path("serviceId") String serviceId, @Query("type") String type);

    // 采购商品列表---根据项目id获取申购订单列表header
    @GET("depotheads/app/page")
    Observable<BaseDataBean<PurchaseData>> listPurchase(@Query("projectId") String projectId, @Query("createdBy") String createdBy, @Query("content") String content, @Query("current") int current, @Query("size") int size);

    // 采购商品列表---根据项目id获取申购订单列表header
    @GET("depotheads/payment/order")
    Observable<BaseDataBean<PurchaseData>> listPaymentPurchase(@Query("projectId") String projectId, @Query("companyId") String companyId, @Query("current") int current, @Query("size") int size);

    // 获取申购单item
    @GET("depotitems/payment/{headId}")
    Observable<BaseArrayBean<PurchaseEntity>> listPaymentPurchase(@Path("headId") String headId);

    // 获取申购单item
    @GET("depotitems/head/{headId}")
    Observable<BaseArrayBean<BillDetailData>> billDetail(@Path("headId") String headId);

    // 获取机构采购合同列表
    @GET("contracts/page")
    Observable<BaseDataBean<ContractData>> listCompanyContracts(@Query("companyId") String companyId, @Query("start") String start, @Query("end") String end, @Query("name") String name, @Query("current") int current, @Query("size") int size);


    // 获取机构采购合同列表
    @GET("contracts/page/app")
    Observable<BaseDataBean<ContractData>> listContracts(@Query("projectId") String projectId, @Query("content") String content, @Query("current") int current, @Query("size") int size);

    // 获取合同付款列表
    @GET("contractpayments/contract/{contractId}")
    Observable<BaseArrayBean<PaymentData>> listContractPayment(@Path("contractId") String contractId);


    // 获取合同付款记录
    @GET("contractpayments/all/{contractPaymentId}")
    Observable<BaseArrayBean<PaymentData>> listContractPaymentmsg(@Path("contractPaymentId") String contractPaymentId);

    // 获取合同详情
    @GET("contracts/{id}")
    Observable<BaseDataBean<ContractDetailData>> contractsDetail(@Path("id") String id);

    // 根据付款id获取合同详情
    @GET("contracts/msg")
    Observable<BaseDataBean<ContractDetailData>> contractsPayedDetail(@Query("paymentId") String paymentId);

    // 获取合同列表（备选）
    @GET("contracts/project/{projectId}")
    Observable<BaseArrayBean<ContractDetailData>> listProjectContracts(@Path("projectId") String projectId);

    // 获取合同的采购计划对应的等待入库商品
    @GET("products/contract/{contractId}")
    Observable<BaseArrayBean<PurchaseEntity>> listContractProduct(@Path("contractId") String contractId, @Query("content") String content);

    // 劳务合同付款记录
    @GET("contractpayments/getContractsPaymentApp")
    Observable<BaseDataBean<ContractPaymentDto>> listLaborContractPayment(@Query("contractId") String contractId);

    // 劳务合同付款记录
    @GET("contractpayments/getPaymentAndPlanByAndroid")
    Observable<BaseArrayBean<PaymentData>> listLaborPaymentPlan(@Query("projectId") String projectId, @Query("payerId") String payerId);



    // 劳务合同付款对应记录
    @GET("contractpayments/contractPaymentdetails")
    Observable<BaseDataBean<PaymentData>> listLaborContractPaymentmsg(@Query("id") String id);

    // 劳务管理合同列表
    @GET("contracts/getContractPage")
    Observable<BaseDataBean<ContractData>> listLaborContracts(@Query("projectId") String projectId, @Query("content") String content, @Query("type") String type, @Query("current") int current, @Query("size") int size);

    // 劳务合同新建
    @Multipart
    @POST("contracts")
    Observable<BaseResult> contractAdd(@Part("body") RequestBody body, @Part List<MultipartBody.Part> parts);

    // 劳务合同更新
    @PUT("contracts")
    Observable<BaseResult> contractsUpdate(@Body ContractReq contractReq);


    // 更新合同付款
    @PUT("contractpayments")
    Observable<BaseResult> editContractPayment(@Body PaymentData contractReq);

    // 删除合同付款
    @DELETE("contractpayments/{id}")
    Observable<BaseResult> deleteContractPayment(@Path("id") String id);

    // 批量保存合同付款
    @POST("contractpayments/batch")
    Observable<BaseResult> saveContractPayments(@Body List<PaymentData> contractReq);

    /**
     * Sends a DepotheadApprovesReq as the body of a PUT to depotheadapproves. The same request
     * class is the body of many other approval endpoints: vehicleapproves, recardapproves,
     * expensesapproves and the commonapprovals paths for leave, overtime, outside, quit and
     * payment. The path alone therefore says which kind of record is meant. The name is
     * overloaded: depotheadApproves called with three strings targets
     * securityproblemitems/check/{id} instead. Passing an id and two strings instead of the
     * request object reaches a different service with no compile error.
     */
    @PUT("depotheadapproves")
    Observable<BaseResult> depotheadApproves(@Body DepotheadApprovesReq req);

    /**
     * Sends a TransferReq as the body of a PUT to depotheadapproves/transfer. It pairs with
     * depotheadApproves the way transferVehicleapproves pairs with vehicleApproves. TransferReq is
     * also the body of every commonapprovals/transfer path and of the two
     * expensesapproves/transfer paths. The body class never says which record type is meant; only
     * the path does.
     */
    @PUT("depotheadapproves/transfer")
    Observable<BaseResult> transferDepotheadApproves(@Body TransferReq req);


    // 获取付款方
    @GET("payers/app/page")
    Observable<BaseDataBean<PayBankDetailEntity>> submitPament(@Query("companyId") String companyId, @Query("content") String content, @Query("current") int current, @Query("size") int size);


    // 获取辅助材料
    @GET("auxiliarymaterials/app/page")
    Observable<AuxiliarymaterialsBean> submitAuxiliarymaterials(@Query("companyId") String companyId, @Query("content") String content, @Query("current") int current, @Query("size") int size);


    // 上传单个文件
    @Multipart
    @POST("upload")
    Observable<StringData> uploadOneFile(@Part MultipartBody.Part file);

    // 批量上传文件
    @Multipart
    @POST("uploadfiles/batch")
    Observable<BaseArrayBean<FileData>> uploadMoreFile(@Part List<MultipartBody.Part> file);

    // 根据id删除文件
    @DELETE("uploadfiles/{id}")
    Observable<BaseResult> deleteOneFile(@Path("id") String id);

    // 埋点
    @POST("buriedpoints")
    Observable<BaseResult> buriedpoints(@Query("incidentNo") String incidentNo, @Query("phoneModel") String phoneModel, @Query("phoneNo") String phoneNo, @Query("versionNo") String versionNo);

    // 审批接口
    @PUT("commonapprovals/agree/byj")
    Observable<BaseResult> commonApprovesAgreeBYJ(@Body ApprovalReq approvalReq);

    // 审批接口
    @PUT("commonapprovals/agree")
    Observable<BaseResult> commonApprovesAgree(@Body ApprovalReq approvalReq);

    // 审批接口
    @PUT("commonapprovals/reject")
    Observable<BaseResult> commonApprovesReject(@Body ApprovalReq approvalReq);

    // 审批转交
    @PUT("commonapprovals/transfer")
    Observable<BaseResult> transferCommon(@Body TransferReq approvalReq);

    // 通用申请
    @POST("commonrecords")
    Observable<BaseResult> commonApply(@Body CommonReq req);

    // 通用申请编辑
    @PUT("commonrecords")
    Observable<BaseResult> commonEdit(@Body CommonReq req);

    // 通用申请详情
    @GET("commonrecords/{id}")
    Observable<BaseDataBean<CommonData>> commonDetail(@Path("id") String id);

    // 通用申请撤销
    @PUT("commonrecords/cancel/{id}")
    Observable<BaseResult> CommonRecordsCancel(@Path("id") String id);

    // 通用报销申请
    @POST("commonrecords/reimburse")
    Observable<BaseResult> commonExpensesApply(@Body CommonReq req);

    // 通用报销编辑
    @PUT("commonrecords/reimburse")
    Observable<BaseResult> commonExpensesEdit(@Body CommonReq req);

    // 用工详情
    @GET("commonrecords/yonggong/{id}")
    Observable<BaseDataBean<CommonData>> commonYonggongDetail(@Path("id") String id);

    // 通用记录列表
    @GET("commonrecords/page")
    Observable<BaseDataBean<CommonListData>> listCommonRecords(@Query("type") String type, @Query("companyId") String companyId, @Query("projectId") String projectId, @Query("createdBy") String createdBy, @Query("search") String search, @Query("current") int current, @Query("size") int size);

    // 未归还的备用金
    @GET("commonrecords/noreturn/imprest")
    Observable<BaseArrayBean<CommonData>> noreturnImprest(@Query("projectId") String projectId);

    // 子任务进度详情
    @GET("projectsubprogresss/{id}")
    Observable<BaseDataBean<ProgressUpData>> progressforecastDetail(@Path("id") String id);

    // 劳务合同支付
    @GET("contractpayments/mytest")
    Observable<BaseDataBean<ApprovalData>> listSortLaborContract(@Query("userId") String id, @Query("content") String content, @Query("lastDate") String str, @Query("current") int current, @Query("size") int size);

    // 模块开通审批
    @GET("commodityuser/mokuaikaitong/msg")
    Observable<BaseDataBean<ApprovalData>> listSortMOkuaikaitong(@Query("userId") String id, @Query("content") String content, @Query("lastDate") String str, @Query("current") int current, @Query("size") int size);


    // 获取审批记录
    @GET("commonapprovals/detail")
    Observable<BaseArrayBean<ApprovalData2>> getApprovalList(@Query("recordId") String id, @Query("type") String type);

    // 根据类型获取审批人
    @GET("approvalcompanys/user")
    Observable<BaseDataBean<ApprovalData2>> getApprovalLevel(@Query("companyId") String id, @Query("projectId") String pid, @Query("type") String type, @Query("userId") String userId);

    // 退料审批
    @PUT("commonapprovals/materialreturn")
    Observable<BaseResult> goodsBackApproves(@Body DepotheadApprovesReq req);

    // 获取匹配成员的项目列表
    @GET("projectusers/{projectId}/{userId}")
    Observable<BaseDataBean<ProjectItemData>> checkProjectUser(@Path("projectId") String id, @Path("userId") String userId);

    // 获取项目钱包公账
    @GET("projectbudgetexpends/project")
    Observable<BaseArrayBean<ProjectBudgetExpendData>> projectbudgetExpends(@Query("projectId") String id);

    // 保存项目钱包公账
    @POST("projectbudgetexpends")
    Observable<BaseResult> projectbudgetExpendsAdd(@Body ProjectBudgetExpendData bean);


    // 获取预算条目
    @GET("projectbudgets/project")
    Observable<BaseArrayBean<ProjectBudgetExpendData>> projectbudgets(@Query("projectId") String id);

    // 获取项目预算成本
    @GET("projectbudgets/cost")
    Observable<BaseDataBean<ProjectExpendData>> projectbudgetsCost(@Query("projectId") String id);

    // 批量保存预算条目
    @POST("projectbudgets/batch")
    Observable<BaseResult> budgetsAdd(@Body List<ProjectBudgetExpendData> beans);

    // 物料调拨
    @POST("depotheads/allocation")
    Observable<BaseResult> allocation(@Body StockReq req);

    // 调拨头
    @GET("depotheads/allocation/{id}")
    Observable<BaseDataBean<StoreInOutDetailData>> allocationDetail(@Path("id") String id);

    // 调拨详情（审批页）
    @GET("depotheads/allocation/{id}")
    Observable<BaseDataBean<TransferlData>> transferDetail(@Path("id") String id);

    // 盘点
    @POST("depotheads/check")
    Observable<BaseResult> allocationPandian(@Body StockReq req);

    // 物料调拨 创建
    @POST("depotheads/company/allocation")
    Observable<BaseResult> allocationCom(@Body StockReq req);

    // 机构盘点 创建
    @POST("depotheads/company/check")
    Observable<BaseResult> allocationComPandian(@Body StockReq req);

    // Personal 初始化
    @GET("userss/{id}")
    Observable<BaseDataBean<StaffData>> staffDetail(@Path("id") String id);

    // Personal 初始化
    @GET("userss/phone")
    Observable<BaseDataBean<StaffData>> staffDetailByPhone(@Query("phone") String phone);

    // 向工作人员发送发验证码
    @GET("userss/send/{phone}")
    Observable<BaseResult> sendPhoneChangeCode(@Path("phone") String phone);

    // 更新工作人员手机号
    @PUT("userss/phone")
    Observable<BaseResult> changePhone(@Body PhoneChangeReq phone);

    // 修改个人信息&&入职信息&更改工作人员角色接口
    @PUT("userss")
    Observable<BaseResult> changeUserInfo(@Body UserInfoData useData);

    // 根据用户id查询签到
    @GET("usersattendances/clockin")
    Observable<BaseDataBean<ClockInData>> clockin(@Query("projectId") String projectId, @Query("userId") String userId, @Query("latitude") String latitude, @Query("longitude") String longitude);

    // 根据用户id查询公司签到
    @GET("usersattendances/clockin/company")
    Observable<BaseDataBean<ClockInData>> comClockin(@Query("companyId") String companyId, @Query("userId") String userId, @Query("latitude") String latitude, @Query("longitude") String longitude);

    // Wage 列表
    @GET("salarypersons/year")
    Observable<BaseArrayBean<WageListData>> listWage(@Query("companyId") String comId, @Query("userId") String userId, @Query("size") int size, @Query("current") int current);

    // Wage 详情
    @GET("salarypersons/{id}")
    Observable<BaseDataBean<WageData>> wageDetail(@Path("id") String id);

    // Wage 删除
    @DELETE("salarypersons")
    Observable<BaseResult> wageDelete(@Query("id") String id);

    // 工资条消息列表
    @GET("salarypersons/pagetest")
    Observable<BaseDataBean<ApprovalData>> listSalarypersons(@Query("companyId") String companyId, @Query("userId") String userId, @Query("current") int current, @Query("lastDate") String lastDate, @Query("size") int size);

    // 获取是否显示考勤记录
    @GET("usersattendances/user/count")
    Observable<BaseDataBean<StatisticsStaffDetailData>> myStatisticsYYMM(@Query("userId") String userId, @Query("yearMonth") String time);

    // 工作人员，获取打卡记录
    @GET("usersattendances/detail")
    Observable<BaseArrayBean<ClockInData>> statisticsYYMMDetail(@Query("userId") String userId, @Query("yearMonth") String time);

    // 根据用户id查询班组进度
    @GET("constructionprogressrecords/project")
    Observable<BaseMapBean<ProgressListData>> listProgress(@Query("projectId") String projectId, @Query("userId") String userId, @Query("userName") String userName);

    // 管理人员，获取人员打卡管理列表
    @GET("usersattendances/count")
    Observable<BaseDataBean<StatisticsStaffData>> statisticsYYMM(@Query("projectId") String projectId, @Query("workMonth") String time);

    // 管理人员，获取人员打卡管理列表(新接口)
    @GET("usersattendances/group/count")
    Observable<BaseDataBean<StatisticsStaffData>> statisticsYYMMNew(@Query("ruleId") String ruleId, @Query("workMonth") String time, @Query("current") int current, @Query("size") int size);

    // 管理人员，获取人员实时打卡(新接口)
    @GET("usersattendances/attendance/{ruleId}/{date}")
    Observable<BaseArrayBean<StatisticsStaffDetailData>> userstracksRealNew(@Path("ruleId") String ruleId, @Path("date") String time);

    // 管理人员打卡下的事件
    @GET("usersattendances/charge/realtime")
    Observable<BaseArrayBean<StatisticsStaffDetailData>> chargerClockInReal(@Query("ruleId") String ruleId, @Query("workDay") String time);

    // 管理人员打卡下的事件
    @GET("usersattendances/current/{projectId}/{date}")
    Observable<BaseArrayBean<StatisticsStaffDetailData>> userstracksReal(@Path("projectId") String projectId, @Path("date") String time);

    // 用户某天的考勤数据
    @GET("usersattendances/{userId}/{date}")
    Observable<BaseDataBean<StatisticsDayData>> userSattendances(@Path("userId") String userId, @Path("date") String date);

    // 添加评论
    @POST("commoncomments")
    Observable<BaseResult> commentAdd(@Body CommentEntity req);

    // 评论列表
    @GET("commoncomments/record")
    Observable<BaseArrayBean<CommentEntity>> commentDetail(@Query("recordId") String id, @Query("recordType") String type);

    // 考勤上班打卡
    @POST("usersattendances")
    Observable<BaseResult> amClockIn(@Body AttendanceData req);

    // 考勤下班打卡
    @PUT("usersattendances")
    Observable<BaseResult> amClockOut(@Body AttendanceData req);

    // 考勤上班打卡
    @PUT("usersattendances/start2")
    Observable<BaseResult> pmClockIn(@Body AttendanceData req);

    // 考勤下班打卡
    @PUT("usersattendances/end2")
    Observable<BaseResult> pmClockOut(@Body AttendanceData req);

    // 考勤备注
    @POST("attendancemsgs")
    Observable<BaseResult> addRemark(@Body AttendanceMsg req);

    // 新增考勤组
    @POST("attendanceruless")
    Observable<BaseResult> addGroup(@Body AttentRulesAddReq req);

    // 编辑考勤组
    @PUT("attendanceruless")
    Observable<BaseResult> updateGroup(@Body AttentRulesAddReq req);

    // 考勤组详情
    @GET("attendanceruless/{id}")
    Observable<BaseDataBean<StaffGroupData>> getRuleGroupDetail(@Path("id") String id);

    // 机构考勤组列表
    @GET("attendanceruless/company/{companyId}")
    Observable<BaseArrayBean<StaffGroupData>> listCompanyRuleGroup(@Path("companyId") String companyId);

    // 项目考勤组列表
    @GET("attendanceruless/project/{projectId}")
    Observable<BaseArrayBean<StaffGroupData>> listRuleGroup(@Path("projectId") String projectId);

    // 考勤组分页列表
    @GET("attendanceruless/page")
    Observable<BaseDataBean<AttentRuleData>> listRuleGroup(@Query("companyId") String companyId, @Query("name") String name, @Query("current") int current, @Query("size") int size);

    // 考勤获取补卡默认数据及工作时长
    @GET("usersattendances/get/recard")
    Observable<BaseDataBean<ReClockInDetailData>> reClockDefaultData(@Query("userId") String userId, @Query("companyId") String companyId);

    // 提交补卡申请
    @POST("recardrecords")
    Observable<BaseResult> reClockIn(@Body ReClockInReq req);

    // 补卡申请详情
    @GET("recardrecords/{id}")
    Observable<BaseDataBean<ReClockInDetailData>> reClockInDetail(@Path("id") String id);

    // 提交修改补卡申请
    @PUT("recardrecords")
    Observable<BaseResult> reClockInEdit(@Body ReClockInReq req);

    // 获取补卡申请我的申请
    @GET("recardrecords/page/recardrecard")
    Observable<BaseDataBean<ApplyListData>> listMyReClock(@Query("userId") String id, @Query("content") String content, @Query("current") int current, @Query("size") int size);

    // 查询机构下所有部门
    @GET("depts/company/{companyId}")
    Observable<BaseArrayBean<DeptData>> listDept(@Path("companyId") String companyId);

    // 查询部门下所有成员
    @GET("depts/users")
    Observable<BaseArrayBean<StaffData>> listDeptStaff(@Query("deptId") String deptId);

    // 查询子部门
    @GET("depts/parent")
    Observable<BaseArrayBean<DeptData>> listDeptChild(@Query("parentId") String parentId);

    // 获取没有部门的员工
    @GET("depts/nodept/user")
    Observable<BaseArrayBean<StaffData>> listNoDeptStaff(@Query("companyId") String companyId);

    // 从部门中选人
    @GET("userss/getuserfromdept")
    Observable<BaseDataBean<StaffManageNewData>> getUserFromDept(@Query("companyId") String companyId, @Query("deptId") String deptId, @Query("content") String content, @Query("recordId") String recordId);

    // 机构成员列表
    @GET("userss/app/company/user")
    Observable<BaseDataBean<StaffManageData>> listStaffCompany(@Query("recordId") String recordId, @Query("companyId") String companyId, @Query("content") String content, @Query("current") int current, @Query("size") int size);

    // 获取用户权限
    @GET("permissions/user/app/{userId}")
    Observable<BaseArrayBean<PermissionData>> userPermissions(@Path("userId") String userId);

    // 获取机构所有角色
    @GET("roles/company/{companyId}")
    Observable<BaseArrayBean<RolesData>> rolesList(@Path("companyId") String companyId);

    // 添加员工
    @POST("userss")
    Observable<BaseResult> companyStaffAdd(@Body AddStaffReq req);

    // 车辆轨迹
    @GET("vehicletracks/track")
    Observable<BaseArrayBean<CarTrackData>> carTrack(@Query("carNumber") String carNumber, @Query("start") String start, @Query("username") String username);

    // 上传车辆位置
    @POST("vehicletracks")
    Observable<BaseResult> vehicletracks(@Body LocationReq req);

    // 机构车辆异常
    @GET("vehicles/company")
    Observable<StringData> companyCarError(@Query("companyId") String companyId);

    // 项目车辆异常
    @GET("vehicles/project")
    Observable<StringData> getProjectCarError(@Query("projectId") String projectId);

    // 设置项目车辆异常
    @POST("vehicles/error")
    Observable<BaseResult> setProjectCarError(@Body CarErrorReq req);

    // 设置机构车辆异常
    @POST("vehicles/company/error")
    Observable<BaseResult> setCompanyCarError(@Body CarErrorReq req);

    // 添加车辆
    @POST("vehicles")
    Observable<BaseResult> addCar(@Body CarAddReq req);

    // 删除车辆
    @DELETE("vehicles/{id}")
    Observable<BaseResult> deleteCar(@Path("id") String id);

    // 项目车辆列表
    @GET("vehicles/page")
    Observable<BaseDataBean<CarData>> listCar(@Query("projectId") String projectId, @Query("carNumber") String carNumber, @Query("brand") String brand, @Query("model") String model, @Query("current") int current, @Query("size") int size);

    // 机构车辆列表
    @GET("vehicles/page")
    Observable<BaseDataBean<CarData>> listCompanyCar(@Query("status") String status, @Query("companyId") String companyId, @Query("search") String search, @Query("current") int current, @Query("size") int size);

    // 用车申请
    @POST("vehiclerecords")
    Observable<BaseResult> carUseApply(@Body CarReq req);

    // 重新申请用车
    @PUT("vehiclerecords/reapply")
    Observable<BaseResult> carReApply(@Body CarReq req);

    // 还车
    @PUT(" commonrecords/vehicle/giveback")
    Observable<BaseResult> carGiveBack(@Body CarGiveBackReq req);

    // 用户当前用车记录
    @GET("commonrecords/vehicle/current/{userId}")
    Observable<BaseArrayBean<CommonData>> listUserCarRecord(@Path("userId") String userId, @Query("projectId") String projectId);

    // 用户待还车记录
    @GET("vehiclerecords/back/{projectId}/{userId}")
    Observable<BaseArrayBean<CarUseRecordDetailData>> listUserVehicleBackRecord(@Path("projectId") String projectId, @Path("userId") String userId);

    // 车辆使用记录
    @GET("commonrecords/vehicle/userecord")
    Observable<BaseDataBean<CommonListData>> listVehicleRecord(@Query("companyId") String companyId, @Query("vehicleId") String vehicleId, @Query("current") int current, @Query("size") int size);

    // 我的用车记录
    @GET("commonrecords/vehicle/userecord")
    Observable<BaseArrayBean<CarUseRecordDetailData>> myVehicleRecord(@Query("userId") String userId);

    // 用车记录详情
    @GET("vehiclerecords/{id}")
    Observable<BaseDataBean<CarUseRecordDetailData>> recordDetail(@Path("id") String id);

    // 用车记录详情
    @GET("vehiclerecords/{id}")
    Observable<BaseDataBean<CarUseRecordDetailData>> vehicleRecordDetail(@Path("id") String id);

    // 用车审批
    @PUT("vehicleapproves")
    Observable<BaseResult> vehicleApproves(@Body DepotheadApprovesReq req);

    // 用车作废
    @PUT("vehiclerecords/cancel/{id}")
    Observable<BaseResult> vehicleCancel(@Path("id") String id);

    // 用车审批转交
    @PUT("vehicleapproves/transfer")
    Observable<BaseResult> transferVehicleapproves(@Body TransferReq req);

    // 编辑员工
    @PUT("userss")
    Observable<BaseResult> companyStaffEdit(@Body AddStaffReq req);

    // 退出机构
    @PUT("companys/user/{userId}")
    Observable<BaseResult> companyStaffExit(@Path("userId") String userId);

    // 扫码加入机构
    @PUT("userss/invite")
    Observable<BaseResult> saomaJoin(@Body AddStaffReq req);

    // 加入机构
    @PUT("userss/join/company/{userId}/{msgId}")
    Observable<BaseResult> joinTeam(@Path("userId") String userId, @Path("msgId") String msgId);

    // 查询机构认证信息
    @GET("companys/{id}")
    Observable<BaseDataBean<TeamEntity>> companyInfo(@Path("id") String id);

    // 编辑机构信息
    @PUT("companys")
    Observable<BaseResult> companyEdit(@Body TeamEntity req);

    // 修改机构手机号
    @GET("companys/update/phone")
    Observable<BaseResult> companyEditPhone(@Query("code") String code, @Query("id") String id, @Query("phone") String phone);

    // 解散机构
    @GET("companys/dismiss")
    Observable<BaseResult> companyDelete(@Query("companyId") String id);

    // 机构试用
    @GET("companys/trial/{id}")
    Observable<BaseResult> companysTrial(@Path("id") String id);

    // 表格展示数据
    @GET("subprojectprogresss/user")
    Observable<BaseArrayBean<ProgressData>> userSubprojectPogresss(@Query("userId") String userId, @Query("projectId") String projectId, @Query("yearMonth") String month);

    // 表格展示数据
    @GET("subprojectprogresss/after/audit")
    Observable<BaseArrayBean<ProgressData>> afterSubprojectPogresssAudit(@Query("userId") String userId, @Query("projectId") String projectId, @Query("yearMonth") String month);

    // 获取用户轨迹
    @GET("userstracks/track")
    Observable<BaseArrayBean<StaffTrailData>> userstracksTrack(@Query("userId") String userId, @Query("workDay") String workDay);

    // 权限是否有删除按钮
    @GET("clouddocuments/{id}")
    Observable<BaseDataBean<Boolean>> isDelete(@Path("id") String id);

    // 获取云文档可用空间
    @GET(" clouddocuments/size")
    Observable<BaseDataBean<Integer>> availableSize(@Query("companyId") String id);

    // 获取云文档首页
    @GET("clouddocuments/home")
    Observable<BaseDataBean<CloudDocumentHomeData>> clouddocumentsHome(@Query("desc") Boolean desc, @Query("name") String name, @Query("parentId") String parentId, @Query("current") int current, @Query("size") int size);

    // 获取云文档展示列表
    @GET("clouddocuments/byParentId")
    Observable<BaseDataBean<CloudDocumentListData>> clouddocumentsbyParentId(@Query("desc") Boolean desc, @Query("name") String name, @Query("parentId") String id, @Query("current") int current, @Query("size") int size, @Query("move") Boolean move);


    // 获取云文档查看记录
    @GET("clouddocumentrecords")
    Observable<BaseDataBean<StaffManageData>> fileRecordList(@Query("docId") String id, @Query("state") String state, @Query("current") int current, @Query("size") int size);

    // 记录云文档查看
    @PUT("clouddocumentrecords/check")
    Observable<BaseResult> fileRecord(@Query("userId") String userId, @Query("companyId") String companyId, @Query("docId") String docId);

    // 云文件删除
    @DELETE("clouddocuments")
    Observable<BaseResult> deleteFileFromFuwuqi(@Query("ids") List<String> ids);

    // 获取云文件下载地址
    @GET("clouddocuments/downLoadUrl")
    Observable<BaseDataBean<String>> downLoadUrl(@Query("url") String url);

    // 上传
    @POST("clouddocuments/batch")
    Observable<BaseResult> cloudUpFile(@Body List<CloudDocumentBeanData> docs);

    // 新建文件夹
    @POST("clouddocuments/newFolder")
    Observable<BaseResult> creatFolder(@Body CloudDocumentBeanData folder);

    // 重命名
    @PUT("clouddocuments/name")
    Observable<BaseResult> renameFile(@Query("id") String id, @Query("name") String name);

    // 移动
    @PUT("clouddocuments/move")
    Observable<BaseResult> fileMove(@Body CloudRestoreData req);

    // 还原
    @PUT("clouddocuments/restore")
    Observable<BaseResult> fileRestore(@Body CloudRestoreData req);

    // 获取上传token
    @GET("clouddocuments/upToken")
    Observable<BaseDataBean<String>> upToken();

    // 删除单个文件
    @DELETE("clouddocuments/file")
    Observable<BaseResult> deleteOneFileFromQiniu(@Query("url") String url);


    // 批量获取下载链接
    @GET("clouddocuments/downLoadUrls")
    Observable<BaseArrayBean<CloudDocumentBeanData>> downLoadUrls(@Query("ids")List<String> ids);


    // 批量删除文件
    @DELETE("clouddocuments/batchFile")
    Observable<BaseResult> deleteFileFromQiniu(@Query("urls") List<String> url);

    // 获取考勤—周数据
    @GET("usersattendances/report/count")
    Observable<BaseDataBean<StatisticsStaffDetailData>> userSattendancesReport(@Query("userId") String userId, @Query("start") String sta, @Query("end") String end);

    /**
     * Reads projectbudgets/bardata for one project as a list of ProjectBarData. projectExpendTrend
     * returns the same element type from projects/expend/trend, but it also takes companyId and an
     * int timeType, so one parsing path serves both responses while the requests stay separate. A
     * null projectId is dropped from the query string rather than sent as an empty value.
     */
    @GET("projectbudgets/bardata")
    Observable<BaseArrayBean<ProjectBarData>> projectBardata(@Query("projectId") String projectId);


    // 获取报价书
    @GET("Commodity/getDeil")
    Observable<BaseDataBean<DeilBean>> getDeil(@Query("commodityId") String commodityId, @Query("companyId") String companyId, @Query("userId") String userId);


    // 获取报价书
    @GET("Commodity/getcost")
    Observable<BaseDataBean<DeilBean>> getcost( @Query("companyId") String companyId);

    // 获取未退料列表
    @GET("materialreturnheads/list")
    Observable<BaseArrayBean<PurchaseEntity>> listGoodsUnBack(@Query("createdBy") String createdBy, @Query("projectId") String projectId);

    // 获取退料详情
    @GET("materialreturnheads/{id}")
    Observable<BaseDataBean<MaterialReturnDetailData>> goodsBackDetail(@Path("id") String id);

    // 保存退料
    @POST("materialreturnheads")
    Observable<BaseResult> goodsBackApply(@Body GoodsBackReq approvalReq);

    // 保存编辑退料
    @PUT("materialreturnheads")
    Observable<BaseResult> goodsBackApplyEdit(@Body GoodsBackReq approvalReq);

    // 作废退料
    @PUT("materialreturnheads/cancel/{id}")
    Observable<BaseResult> goodsBackCancel(@Path("id") String id);

    // 退料审批转交
    @PUT("commonapprovals/transfer/materialreturn")
    Observable<BaseResult> transferWuliaoBack(@Body TransferReq req);

    /**
     * Paged read of constructionprogressrecords/pc/project into ApplyListData. Any of start, end,
     * projectId, userId and productName is left out when null, while current and size are
     * primitives and always sent. For example, arguments (null, null, "p1", null, "pipe", 2, 20)
     * produce projectId=p1&productName=pipe&current=2&size=20, in parameter order. listProgress
     * reads constructionprogressrecords/project without paging and returns a map wrapper instead.
     */
    @GET("constructionprogressrecords/pc/project")
    Observable<BaseDataBean<ApplyListData>> listProgress2(@Query("start") String start, @Query("end") String end, @Query("projectId") String projectId, @Query("userId") String userId, @Query("productName") String productName, @Query("current") int current, @Query("size") int size);


    // 获取仓库中物料列表-退料
    @GET("products/page")
    Observable<BaseDataBean<GoodsProductData>> listGoodsStock(@Query("projectId") String projectId, @Query("current") int current, @Query("size") int size, @Query("name") String name);

    // 物料领用审批转交
    @PUT("commonapprovals/transfer/wuliao")
    Observable<BaseResult> transferWuliao(@Body TransferReq approvalReq);

    /**
     * Sends a DepotheadApprovesReq as the body of a PUT to expensesapproves and returns only a
     * status. Its transfers stay under the same base path: transferRefund uses
     * expensesapproves/transfer/baoxiao and transferCash uses
     * expensesapproves/transfer/beiyongjin. Most other record types transfer through
     * commonapprovals/transfer instead, so the transfer base path differs between families.
     */
    @PUT("expensesapproves")
    Observable<BaseResult> expensesApproves(@Body DepotheadApprovesReq approvalReq);

    // 款项信息
    @GET("payment/refunds/payment/{paymentId}")
    Observable<BaseArrayBean<PaymentBackData>> refundsPaymentDetail(@Path("paymentId") String id);


    // 报销审批转交
    @PUT("expensesapproves/transfer/baoxiao")
    Observable<BaseResult> transferRefund(@Body TransferReq approvalReq);

    // 获取进度详情
    @GET("constructionprogressrecords/{id}")
    Observable<BaseDataBean<ProgressUpData>> progressDetail(@Path("id") String id);

    // 领用详情
    @GET("depotheads/{id}")
    Observable<BaseDataBean<GoodsDetailData>> goodsDetail(@Path("id") String id);

    // 备用金审批转交
    @PUT("expensesapproves/transfer/beiyongjin")
    Observable<BaseResult> transferCash(@Body TransferReq req);

    // 补卡审批
    @PUT("recardapproves")
    Observable<BaseResult> recardApproves(@Body DepotheadApprovesReq req);

    // 商品文件上传
    @POST("depotitems/filesupload")
    Observable<BaseResult> purchaseupfile(@Query("serviceId") String id, @Query("files") List<FileEntity> file);

    // 统计
    @GET("commonrecords/progress/bar")
    Observable<BaseArrayBean<ProgressListData>> listProgressBarChart(@Query("projectId") String id, @Query("content") String content);

    // 获取未使用的费用类型
    @GET("expensestypes/notuse")
    Observable<BaseArrayBean<DictionaryData>> listExpensestTypeNo(@Query("companyId") String id, @Query("expendType") String expendType);

    // 获取未使用的付款类型
    @GET("paymenttypes/notuse")
    Observable<BaseArrayBean<DictionaryData>> listPaymentTypeNo(@Query("companyId") String id, @Query("expendType") String expendType);

    // 获取机构费用类型
    @GET("expensestypes/company")
    Observable<BaseArrayBean<DictionaryData>> listExpensestType(@Query("companyId") String id);

    // 获取机构付款类型
    @GET("paymenttypes/company")
    Observable<BaseArrayBean<DictionaryData>> listPaymentType2(@Query("companyId") String id);

    // 获取付款类型字典
    @GET("dictionarys/payment/type")
    Observable<BaseArrayBean<DictionaryData>> listPaymentType();

    // 获取付款方式字典
    @GET("dictionarys/payment/mode")
    Observable<BaseArrayBean<DictionaryData>> listPaymentMethod();

    // 获取文件类型字典
    @GET("dictionarys/file/type")
    Observable<BaseArrayBean<DictionaryData>> listFileType();

    // 确认安全问题整治
    @PUT("securityproblemitems/check/{id}")
    Observable<BaseResult> depotheadApproves(@Path("id") String id, @Query("remark") String remark, @Query("result") String result);

    // 获取安全文件列表
    @GET("securityfiles/page")
    Observable<BaseDataBean<ListRecordsSafeFileData>> listSafeFile(@Query("projectId") String id, @Query("companyId") String companyId, @Query("current") int current, @Query("size") int size);

    // 获取安全问题列表-待处理
    @GET("securityproblems/page/todo")
    Observable<BaseDataBean<ListRecordsSafeProblemData>> listProblemDeal(@Query("projectId") String id, @Query("userId") String userId, @Query("companyId") String companyId, @Query("content") String content, @Query("current") int current, @Query("size") int size);

    // 获取安全问题详情
    @GET("securityproblems/detail/{id}")
    Observable<BaseDataBean<SafeProblemData>> problemDetail(@Path("id") String id);

    // 获取安全问题列表-待处理-处理记录
    @GET("securityproblems/{id}")
    Observable<BaseArrayBean<SafeProblemData>> listProblemDealRecoard(@Path("id") String id);

    // 获取安全问题列表-已处理
    @GET("securityproblems/page/do")
    Observable<BaseDataBean<ListRecordsSafeProblemData>> listProblemRecord(@Query("projectId") String id, @Query("userId") String userId, @Query("companyId") String companyId, @Query("content") String content, @Query("current") int current, @Query("size") int size);

    /**
     * POSTs a SafeFileReq to securityproblemitems. addSecurityfiles and editSecurityfiles send the
     * same request class to securityfiles, so one populated object reaches different services
     * depending only on the method called. rectificationRecordDetail reads items on this base path
     * one at a time through securityproblemitems/detail/{id}. The three-string depotheadApproves
     * PUTs to securityproblemitems/check/{id}, with remark and result in the query string.
     */
    @POST("securityproblemitems")
    Observable<BaseResult> addRectification(@Body SafeFileReq req);

    // 获取整改记录详情
    @GET("securityproblemitems/detail/{id}")
    Observable<BaseDataBean<SafeProblemData>> rectificationRecordDetail(@Path("id") String id);

    /**
     * POSTs a SafeFileReq to securityfiles. editSecurityfiles PUTs the same class to the same
     * path, so the HTTP verb is what chooses between creating and updating here. safeFileDetail
     * reads one record with its id in the path. listSafeFile pages through securityfiles/page by
     * projectId and companyId, and either of those is dropped when null.
     */
    @POST("securityfiles")
    Observable<BaseResult> addSecurityfiles(@Body SafeFileReq req);

    @POST("securityproblems")
    Observable<BaseResult> addSecurityproblems(@Body SafeProblemReq req);

    // 保存安全文件
    @PUT("securityfiles")
    Observable<BaseResult> editSecurityfiles(@Body SafeFileReq req);

    // 获取安全文件
    @GET("securityfiles/{id}")
    Observable<BaseDataBean<SafeFileData>> safeFileDetail(@Path("id") String id);

    /**
     * Belongs to the listSort calls and listYunWenDang, which share five parameters. The Java
     * parameter named id is sent as the userId query parameter, content and lastDate pass through
     * as strings and are left out when null, and current and size are always sent. Each of these
     * calls returns BaseDataBean<ApprovalData>, the same type as listApprove and listCopyMe, so
     * one parsing path serves every category. Only the path differs; here it is overtimes/mytest.
     */
    @GET("overtimes/mytest")
    Observable<BaseDataBean<ApprovalData>> listSortOverTimes(@Query("userId") String id, @Query("content") String content, @Query("lastDate") String lastDate, @Query("current") int current, @Query("size") int size);

    /**
     * Same shape as listSortOverTimes, against recardrecords/mytest. On this base path, reClockIn
     * POSTs a ReClockInReq, reClockInEdit PUTs it, reClockInDetail reads one record by id, and
     * listMyReClock pages through recardrecords/page/recardrecard with a content filter.
     * recardApproves PUTs a DepotheadApprovesReq to recardapproves, a separate base path. For
     * example, ("u1", null, null, 1, 10) sends userId=u1&current=1&size=10.
     */
    @GET("recardrecords/mytest")
    Observable<BaseDataBean<ApprovalData>> listSortRecardrecords(@Query("userId") String id, @Query("content") String content, @Query("lastDate") String lastDate, @Query("current") int current, @Query("size") int size);

    /**
     * Reads projectsubprogresss/groupByMonth/{subId} as a plain list of ProgressMonthData, with no
     * paging. subId goes into the path, so it must not be null; Retrofit rejects a null path value
     * with an IllegalArgumentException. The value is percent-encoded, so a space becomes %20 and a
     * slash inside the id cannot add an extra path segment.
     */
    @GET("projectsubprogresss/groupByMonth/{subId}")
    Observable<BaseArrayBean<ProgressMonthData>> listTaskProgress(@Path("subId") String subId);

    /**
     * POSTs a ProgressRecordReq to projectsubprogresss. progressApply and progressApplyEdit send
     * the same request class to constructionprogressrecords, so the class alone does not tell
     * which record family is written; the method, and with it the path, does. Records on this base
     * path are read through progressforecastDetail on projectsubprogresss/{id} and paged through
     * listForecastProgress on projectsubprogresss/page.
     */
    @POST("projectsubprogresss")
    Observable<BaseResult> progressForecastApply(@Body ProgressRecordReq o);

    /**
     * Sends a DepotheadApprovesReq as the body of a PUT to projectsubprogresss/agree.
     * progressForecastApprovalJujue sends the same body to projectsubprogresss/jujue, so the
     * outcome here is chosen by which of the two methods is called. Families such as leave or
     * overtime each have a single commonapprovals endpoint instead. Both methods return a
     * BaseResult rather than the updated record.
     */
    @PUT("projectsubprogresss/agree")
    Observable<BaseResult> progressForecastApprovalAgree(@Body DepotheadApprovesReq req);

    /**
     * Counterpart of progressForecastApprovalAgree. It has the same DepotheadApprovesReq body and
     * the same verb; only the final path segment, jujue, differs. The two signatures are
     * identical, so swapping the methods at a call site sends the other path with no compile-time
     * error.
     */
    @PUT("projectsubprogresss/jujue")
    Observable<BaseResult> progressForecastApprovalJujue(@Body DepotheadApprovesReq req);

    /**
     * PUTs to projectsubprogresss/cancel/{id} with the id in the path and no body. It matches
     * overWorkCancel, leaveCancel and officialsealCancel, which also put the id after a cancel
     * segment. The id must be non-null, because Retrofit rejects a null path value, and it is
     * percent-encoded into a single segment.
     */
    @PUT("projectsubprogresss/cancel/{id}")
    Observable<BaseResult> pregressForecastCancel(@Path("id") String id);

    /**
     * Paged read of projectsubprogresss/page into ListRecordsProgressData. projectId, createdBy
     * and name are left out when null, so passing null for createdBy sends no createdBy parameter
     * at all. current and size are ints and always go out. For example, ("p1", null, "wall", 1,
     * 10) sends projectId=p1&name=wall&current=1&size=10.
     */
    @GET("projectsubprogresss/page")
    Observable<BaseDataBean<ListRecordsProgressData>> listForecastProgress(@Query("projectId") String projectId, @Query("createdBy") String createdBy, @Query("name") String name, @Query("current") int current, @Query("size") int size);

    /**
     * Sends a TransferReq as the body of a PUT to commonapprovals/transfer/subtask. Like the other
     * transfer methods, it names its record family only in the last path segment. This family's
     * agree and jujue calls, however, live under projectsubprogresss rather than commonapprovals.
     */
    @PUT("commonapprovals/transfer/subtask")
    Observable<BaseResult> transferProgressForecast(@Body TransferReq req);

    /**
     * Unpaged read of projectsubs/list into a list of ProgressTaskListData, filtered by projectId
     * and name, each omitted when null. listChooseTask has the identical signature and element
     * type but reads projectsubs/list/allow/update, so the two are interchangeable at compile time
     * and only the path tells them apart. listProgressTask is the paged form and returns
     * ListRecordsData instead.
     */
    @GET("projectsubs/list")
    Observable<BaseArrayBean<ProgressTaskListData>> listProgressTaskGant(@Query("projectId") String id, @Query("name") String name);

    /**
     * Paged read of projectsubs/page that takes only projectId, current and size, so unlike
     * listProgressTaskGant it has no name filter. The ints are always sent. A caller asking for
     * page 1 with size 10 sends current=1&size=10, and then current=2&size=10 for the next page.
     * The result wrapper holds ListRecordsData, not a list of ProgressTaskListData.
     */
    @GET("projectsubs/page")
    Observable<BaseDataBean<ListRecordsData>> listProgressTask(@Query("projectId") String id, @Query("current") int current, @Query("size") int size);

    /**
     * Reads projectsubs/list/allow/update with the same projectId and name parameters as
     * listProgressTaskGant and the same ProgressTaskListData elements. Only the path differs, so
     * results from either call can feed the same list-handling code. Each filter left null is
     * omitted from the query.
     */
    @GET("projectsubs/list/allow/update")
    Observable<BaseArrayBean<ProgressTaskListData>> listChooseTask(@Query("projectId") String id, @Query("name") String name);

    /**
     * POSTs a ProgressTaskListData to projectsubs. progressTaskDetail returns the same class, and
     * listProgressTaskGant and listChooseTask return it as list elements, so one type serves both
     * for reading and for writing this record. Only a BaseResult comes back from the write.
     */
    @POST("projectsubs")
    Observable<BaseResult> progressTaskApply(@Body ProgressTaskListData body);

    /**
     * Reads one projectsubs record into a BaseDataBean<ProgressTaskListData>, with the id placed
     * in the path. Retrofit rejects a null id. The id is percent-encoded, so it always maps to
     * exactly one path segment, whatever characters it contains.
     */
    @GET("projectsubs/{id}")
    Observable<BaseDataBean<ProgressTaskListData>> progressTaskDetail(@Path("id") String id);

    /**
     * POSTs a ProgressRecordReq to constructionprogressrecords. progressApplyEdit PUTs the same
     * class to the same path, so the verb chooses between creating and editing. Records on this
     * path are read by progressDetail on constructionprogressrecords/{id}, and their approval and
     * transfer calls go through commonapprovals/jindu and commonapprovals/transfer/jindu.
     */
    @POST("constructionprogressrecords")
    Observable<BaseResult> progressApply(@Body ProgressRecordReq body);

    /**
     * Edit form of progressApply: the same body class and path, with PUT instead of POST. Both
     * methods accept the same argument, so calling the wrong one still compiles, and only the verb
     * sent reveals which was used.
     */
    @PUT("constructionprogressrecords")
    Observable<BaseResult> progressApplyEdit(@Body ProgressRecordReq body);

    /**
     * Unlike the other cancel calls, this one uses GET and puts the id in the query string of
     * constructionprogressrecords/cancel rather than in the path. A null id therefore does not
     * fail in Retrofit: the parameter is simply left out and the request is still sent. For
     * example, id "r9" gives id=r9, while null gives no query string at all.
     */
    @GET("constructionprogressrecords/cancel")
    Observable<BaseResult> progressCancel(@Query("id") String id);

    /**
     * Reads constructionprogressrecords/install as a list of ConstructionProgressDetailEntity for
     * a project, with an optional content filter; either query value is dropped when null. Its
     * element type is an entity class, not one of the data classes that progressDetail and
     * listProgress2 return for the same base path, so their results are handled with different
     * types.
     */
    @GET("constructionprogressrecords/install")
    Observable<BaseArrayBean<ConstructionProgressDetailEntity>> listGoodsProgress(@Query("projectId") String projectId, @Query("content") String content);

    /**
     * Sends a DepotheadApprovesReq as the body of a PUT to commonapprovals/jindu. This family has
     * a single approval path, whereas the projectsubprogresss family splits agree and jujue into
     * two. Only a BaseResult is returned.
     */
    @PUT("commonapprovals/jindu")
    Observable<BaseResult> progressApproves(@Body DepotheadApprovesReq req);

    /**
     * Sends a TransferReq as the body of a PUT to commonapprovals/transfer/jindu, the transfer
     * partner of progressApproves. Both annotation strings end in jindu, but each is a separate
     * literal, so editing one does not change the other.
     */
    @PUT("commonapprovals/transfer/jindu")
    Observable<BaseResult> transferProgress(@Body TransferReq req);

    // 获取周报已读信息
    @GET("weeklys/state/{id}")
    Observable<BaseDataBean<WeeklyData>> weeklysReadList(@Path("id") String id);

    // 周报详情
    @GET("weeklys")
    Observable<BaseDataBean<WeeklyData>> weeklysDetail(@Query("id") String id);

    // 提交周报
    @POST("weeklys")
    Observable<BaseResult> meritsReport(@Body MeritsReportReq req);

    // 周报分页列表
    @GET("weeklys/page")
    Observable<BaseDataBean<ReportData>> listWeeklys(@Query("companyId") String companyId, @Query("createdBy") String createdBy, @Query("current") int current, @Query("size") int size);

    // 用户周报列表
    @GET("weeklys/user")
    Observable<BaseArrayBean<ReportData>> listWeeklys1(@Query("userId") String userId, @Query("companyId") String companyId, @Query("projectId") String projectId, @Query("current") int current, @Query("size") int size, @Query("userName") String userName);

    // 按月周报列表
    @GET("weeklys/month")
    Observable<BaseArrayBean<ReportMonthData>> listWeeklysMonth(@Query("current") int current, @Query("size") int size, @Query("userId") String userId, @Query("projectId") String projectId);

    // 收到的周报消息
    @GET("weeklys/mytest/receiver")
    Observable<BaseDataBean<ApprovalData>> listReport(@Query("current") int current, @Query("lastDate") String lastDate, @Query("size") int size, @Query("userId") String userId);

    // 根据用户id获取我的申请列表---报销
    @GET("expensess/page/expense")
    Observable<BaseDataBean<ApplyListData>> listMyBaoxiao(@Query("userId") String userId, @Query("content") String content, @Query("current") int current, @Query("size") int size, @Query("type") String type);

    // 根据用户id获取我的申请列表---备用金归还
    @GET("expensesreturns/page/expensereturn")
    Observable<BaseDataBean<ApplyListData>> listMyExpensereturn(@Query("userId") String userId, @Query("content") String content, @Query("current") int current, @Query("size") int size);

    // 根据用户id获取我的申请列表---出差
    @GET("businesstrips/page/businesstrip")
    Observable<BaseDataBean<ApplyListData>> listMyBusinesstrip(@Query("userId") String userId, @Query("content") String content, @Query("current") int current, @Query("size") int size);

    // 根据用户id获取我的申请列表---物料领用
    @GET("depotheads/page/material")
    Observable<BaseDataBean<ApplyListData>> listMyGoods(@Query("projectId") String projectId, @Query("userId") String userId, @Query("content") String content, @Query("current") int current, @Query("size") int size);

    // 根据用户id获取我的申请列表---退料
    @GET("materialreturnheads/page/materialreturnhead")
    Observable<BaseDataBean<ApplyListData>> listMyGoodsBack(@Query("projectId") String projectId, @Query("userId") String userId, @Query("content") String content, @Query("current") int current, @Query("size") int size);

    // 根据用户id获取我的申请列表
    @GET("daylaborerheads/page/daylaborer")
    Observable<BaseDataBean<ApplyListData>> listTemporaryWorkers(@Query("projectId") String projectId, @Query("userId") String userId, @Query("content") String content, @Query("current") int current, @Query("size") int size);

    // 根据用户id获取我的申请列表
    @GET("overtimes/page/overtime")
    Observable<BaseDataBean<ApplyListData>> listMyOvertime(@Query("userId") String userId, @Query("content") String content, @Query("current") int current, @Query("size") int size);

    // 根据用户id获取我的申请列表
    @GET("leaves/page/leave")
    Observable<BaseDataBean<ApplyListData>> listMyLeave(@Query("userId") String userId, @Query("content") String content, @Query("current") int current, @Query("size") int size);

    // 根据用户id获取我的申请列表---用章
    @GET("officialseals/page/officialseal")
    Observable<BaseDataBean<ApplyListData>> listMyOfficialseals(@Query("userId") String userId, @Query("content") String content, @Query("current") int current, @Query("size") int size);

    // 根据用户id获取我的申请列表---外出
    @GET("outsides/page/outside")
    Observable<BaseDataBean<ApplyListData>> listMyOutside(@Query("userId") String userId, @Query("content") String content, @Query("current") int current, @Query("size") int size);

    // 临时用工详情
    @GET("daylaborerheads/{id}")
    Observable<BaseDataBean<DayLaborerHeadApplyData>> temporaryWorkersApplyDetail(@Path("id") String id);

    // 临时用工保存
    @PUT("daylaborerheads")
    Observable<BaseResult> temporaryWorkersApplyEdit(@Body DayLaborerHeadApplyReq req);

    // 临时用工新建
    @POST("daylaborerheads")
    Observable<BaseResult> temporaryWorkersApply(@Body DayLaborerHeadApplyReq req);

    // 临时用工作废
    @PUT("daylaborerheads/cancel/{id}")
    Observable<BaseResult> temporaryWorkersCancel(@Path("id") String id);

    // 临时用工审批通过/拒绝
    @PUT("commonapprovals/daylaborer")
    Observable<BaseResult> temporaryWorkersApproves(@Body DepotheadApprovesReq req);

    // 临时用工审批转交
    @PUT("commonapprovals/transfer/daylaborer")
    Observable<BaseResult> transferTemporaryWorkers(@Body TransferReq req);

    // 用工费用限额列表
    @GET("laborcostslimiteds/list")
    Observable<BaseArrayBean<YonggongData>> getlaborcostslimitedsList(@Query("city") String city, @Query("province") String province, @Query("companyId") String companyId);

    // 加班保存
    @PUT("overtimes")
    Observable<BaseResult> overWorkApplyEdit(@Body OverWorkReq req);

    // 加班新建
    @POST("overtimes")
    Observable<BaseResult> overWorkApply(@Body OverWorkReq req);

    // 获取加班时长
    @GET("overtimes/work/duration")
    Observable<StringData> overWorkDuration(@Query("start") String startTime, @Query("end") String endTime, @Query("userId") String userId);

    // 可调休时长
    @GET("overtimes/resttime")
    Observable<StringData> overWorkTime(@Query("start") String startTime, @Query("userId") String userId);

    // 调休类型
    @GET("overtimeleaveconfigurations/list")
    Observable<BaseArrayBean<DictionaryData>> overtimeLeaveTypeList(@Query("companyId") String companyId, @Query("type") String type);

    // 加班作废
    @PUT("overtimes/cancel/{id}")
    Observable<BaseResult> overWorkCancel(@Path("id") String id);

    // 加班详情
    @GET("overtimes/{id}")
    Observable<BaseDataBean<WorkData>> overWorkDetail(@Path("id") String id);

    // 加班审批
    @PUT("commonapprovals/overtime")
    Observable<BaseResult> overWorkApproves(@Body DepotheadApprovesReq req);

    // 加班审批转交
    @PUT("commonapprovals/transfer/overtime")
    Observable<BaseResult> transferOvertime(@Body TransferReq req);

    // 加班类型
    @GET("dictionarys/overtime/type")
    Observable<BaseArrayBean<DictionaryData>> listOverTimeType();

    // 请假新建
    @POST("leaves")
    Observable<BaseResult> leaveApply(@Body OverWorkReq req);

    // 请假保存
    @PUT("leaves")
    Observable<BaseResult> leaveApplyEdit(@Body OverWorkReq req);

    // 请假审批
    @PUT("commonapprovals/leave")
    Observable<BaseResult> leaveApproves(@Body DepotheadApprovesReq req);

    // 请假作废
    @PUT("leaves/cancel/{id}")
    Observable<BaseResult> leaveCancel(@Path("id") String id);

    // 请假详情
    @GET("leaves/{id}")
    Observable<BaseDataBean<WorkData>> leaveDetail(@Path("id") String id);

    // 获取请假时长
    @GET("leaves/work/duration")
    Observable<StringData> leaveDuration(@Query("start") String startTime, @Query("end") String endTime, @Query("userId") String userId);

    // 获取外出时长
    @GET("leaves/waichu/duration")
    Observable<StringData> leaveGoOutDuration(@Query("start") String startTime, @Query("end") String endTime, @Query("userId") String userId);

    // 请假类型
    @GET("dictionarys/leave/type")
    Observable<BaseArrayBean<DictionaryData>> listLeaveType();

    // 请假审批转交
    @PUT("commonapprovals/transfer/leave")
    Observable<BaseResult> transferLeave(@Body TransferReq req);

    // 外出新建
    @POST("outsides")
    Observable<BaseResult> outsidesApply(@Body OverWorkReq req);

    // 外出保存
    @PUT("outsides")
    Observable<BaseResult> outsidesApplyEdit(@Body OverWorkReq req);

    // 外出审批
    @PUT("commonapprovals/outside")
    Observable<BaseResult> outsideApproves(@Body DepotheadApprovesReq req);

    // 外出作废
    @PUT("outsides/cancel/{id}")
    Observable<BaseResult> outsidesCancel(@Path("id") String id);

    // 外出详情
    @GET("outsides/{id}")
    Observable<BaseDataBean<WorkData>> outsidesDetail(@Path("id") String id);

    // 外出审批转交
    @PUT("commonapprovals/transfer/outside")
    Observable<BaseResult> transferOutside(@Body TransferReq req);

    // 专属定制-当前套餐
    @GET("Commodity/current/base")
    Observable<BaseDataBean<DeilBean.Vo>> currentTaotan(@Query("companyId") String type);

    // 提交评论
    @POST("comment")
    Observable<BaseResult> getcomment(@Body CommentBean req);

    // 商品列表
    @GET("Commodity/getpagelist")
    Observable<BaseDataBean<CustomizedtBean>> getpagelist(@Query("companyId") String companyId, @Query("currentPage") int pageIndex, @Query("pageSize") int pageSize);

    // 评论列表
    @GET("comment/getpagelist")
    Observable<BaseDataBean<CoustomCommentData>> commentList(@Query("commodityId") String commodityId, @Query("currentPage") int pageIndex, @Query("pageSize") int pageSize);

    // 温馨提示
    @GET("information/count")
    @Headers("BASE_URL:engine-bid/")
    Observable<String> informationCount(@Query("userId") String userId);

    // 定制- 发票列表
    @GET("BillingInformation/getlistbyuserid")
    Observable<BaseDataBean<KaipiaoDataBean>> sendListbyuserid(@Query("type") String type, @Query("userId") String userId, @Query("currentPage") int pageIndex, @Query("pageSize") int pageSize);

    // 商品使用情况
    @GET("commodityuser/getuse")
    Observable<USEBean> getusel(@Query("commodityId") String type, @Query("companyId") String companyId);

    // 订单列表
    @PUT("commodityuser/get/usercommoditylist")
    Observable<BaseDataBean<OrderDataBean>> sendToBePaid(@Query("type") String type, @Query("userId") String userId, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    // 模块开通- 保存
    @POST("commodityuser/updata/userCommodity")
    Observable<BaseDataBean> changeCommodity(@Body OrderBean bean);

    // 模块开通- 保存
    @POST("commodityuser")
    Observable<BaseDataBean<OrderData>> getCommodity(@Body MyJsonBean bean);

    // 模块开通- 详情
    @GET("commodityuser/deil")
    Observable<BaseDataBean<OrderBean>> orderDetail(@Query("id") String id);

    // 模块开通- 删除
    @DELETE("commodityuser/{id}")
    Observable<BaseResult> orderDelete(@Path("id") String id);

    // 模块开通-续费
    @GET("commodityuser/updata/Renew")
    Observable<BaseDataBean<OrderData>> getRenew(@Query("CommodityId") String commodityId, @Query("companyId") String companyId, @Query("ordformId") String ordformId);

    // 提交订单
    @POST("commodityuser/updata/submitorder")
    Observable<BaseDataBean<DataBean>> submitorder(@Query("id") String id, @Query("payType") String payType, @Query("paymentId") String paymentId);

    // 支付宝支付
    @POST("appPayment/apppay")
    Observable<ZFBBean> sendZFB(@Query("companyId") String id, @Query("createdBy") String createdBy,@Query("payment") String payType,@Query("commodityId") String commodityId,@Query("orderformId") String orderformId,@Query("amount") String amount,@Query("payType") String payType2);

    // 微信支付
    @POST("appPayment/appwxpay")
    Observable<WXBean> sendWX(@Query("createdBy") String createdBy,@Query("payment") String payType,@Query("commodityId") String commodityId,@Query("orderformId") String orderformId,@Query("amount") String amount,@Query("payType") String payType2);

    // 保存付款方
    @POST("payers")
    Observable<Ticketing> submitpayers(@Body  ParmentObjectBean payersBean);

    /**
     * POSTs to Commodity/try with id and createdBy as query parameters and no request body. The
     * response is a bare USEBean, not a BaseDataBean, the same response class as getusel, so its
     * result is read directly from that class rather than through a generic wrapper.
     */
    @POST("Commodity/try")
    Observable<USEBean> getrecordtry(@Query("id") String id,@Query("createdBy") String createdBy);

    /**
     * GET with four query parameters: commodityId, tryoutday, companyId and userId. tryoutday is a
     * primitive int, so it is always sent, even when it is 0. For example, ("c1", 7, "co1", "u1")
     * sends commodityId=c1&tryoutday=7&companyId=co1&userId=u1, and a null companyId would remove
     * only that pair. Only a BaseResult is returned.
     */
    @GET("Commodity/addtry")
    Observable<BaseResult> addtry(@Query("commodityId") String commodityId,@Query("tryoutday") int tryoutday,@Query("companyId") String companyId,@Query("userId") String userId);

    // 开票信息
    @POST("BillingInformation")
    Observable<BaseDataBean<Boolean>> sendTicketing(@Body  ListByUseridBean vo);

    // 开票信息
    @GET("BillingInformation/company")
    Observable<BaseDataBean<ListByUseridBean>> ticketingInformation(@Query("companyId") String id);

    // 会员套餐列表
    @GET("Commodity/vip")
    Observable<BaseArrayBean<DeilBean.Vo>> vipList();

    /**
     * Reads overtimes/getremain with companyId and userId, either dropped when null, and parses
     * the answer as StringData. overWorkDuration, overWorkTime, leaveDuration, leaveGoOutDuration
     * and businesstripsDuration return the same wrapper, so one result class serves all of these
     * lookups.
     */
    @GET("overtimes/getremain")
    Observable<StringData> getremain(@Query("companyId") String id,@Query("userId") String userId);


    // 提交开票
    @GET("BillingInformation/submit")
    Observable<Ticketing> sendsubmit(@Query("id") String id);

    // 用户订单选择列表
    @GET("commodityuser/getuserselectlist")
    Observable<List<OrderBean>> senduserselectlist(@Query("userid") String userId);

    // 报销详情
    @GET("expensess/{id}")
    Observable<BaseDataBean<ExpensessDetailData>> expensesApplyDetail(@Path("id") String id);

    // 报销作废
    @PUT("expensess/cancel/{id}")
    Observable<BaseResult> expensessCancel(@Path("id") String id);

    // 催办
    @POST("msgurges")
    Observable<BaseResult> expensessCuiBan(@Body CuibanReq req);

    // 备用金申请
    @POST("expensess/imprest")
    Observable<BaseResult> cashApply(@Body CashApplyReq req);

    // 备用金申请编辑
    @PUT("expensess/imprest")
    Observable<BaseResult> cashApplyEdit(@Body CashApplyReq req);

    // 备用金详情
    @GET("expensess/{id}")
    Observable<BaseDataBean<CashApplyData>> cashApplyDetail(@Path("id") String id);

    // 备用金归还申请
    @POST("expensesreturns")
    Observable<BaseDataBean<Boolean>> cashRevertApply(@Body CashRevertReq req);

    // 备用金归还编辑
    @PUT("expensesreturns")
    Observable<BaseDataBean<Boolean>> cashRevertApplyEdit(@Body CashRevertReq req);

    // 备用金归还审批
    @PUT("commonapprovals/expensesreturn")
    Observable<BaseResult> cashRevertApproves(@Body DepotheadApprovesReq req);

    // 备用金归还作废
    @PUT("expensesreturns/cancel/{id}")
    Observable<BaseResult> cashRevertCancel(@Path("id") String id);

    // 备用金归还详情
    @GET("expensesreturns/{id}")
    Observable<BaseDataBean<ExpensesReturn>> cashRevertDetail(@Path("id") String id);

    // 备用金归还审批转交
    @PUT("commonapprovals/transfer/expensesreturn")
    Observable<BaseResult> transferCashRevert(@Body TransferReq req);

    // 待归还备用金列表
    @GET("commonrecords/pettycash/giveback")
    Observable<BaseArrayBean<CashRevertData>> listCashRevert(@Query("companyId") String companyId, @Query("createdBy") String createdBy);

    // 获取出差详情
    @GET("businesstrips/{id}")
    Observable<BaseDataBean<WorkData>> businesstripsDetail(@Path("id") String id);

    // 获取出差时长
    @GET("businesstrips/work/duration")
    Observable<StringData> businesstripsDuration(@Query("start") String startTime, @Query("end") String endTime, @Query("userId") String userId);

    // 转交审批
    @PUT("commonapprovals/transfer/businessTrip")
    Observable<BaseResult> transferBusinesstrip(@Body TransferReq req);

    // 出差作废
    @PUT("businesstrips/cancel/{id}")
    Observable<BaseResult> businesstripsCancel(@Path("id") String id);

    // 保存出差申请
    @PUT("businesstrips")
    Observable<BaseResult> businesstripsApplyEdit(@Body OverWorkReq applyEdit);

    // 出差审批
    @PUT("commonapprovals/businesstrip")
    Observable<BaseResult> businesstripApproves(@Body DepotheadApprovesReq req);

    // 新建出差申请
    @POST("businesstrips")
    Observable<BaseResult> businesstripsApply(@Body OverWorkReq apply);

    // 保存付款申请
    @PUT("payments")
    Observable<BaseResult> paymentApplyEdit(@Body PaymentApplyReq body);

    // 新建付款申请
    @POST("payments")
    Observable<BaseResult> paymentApply(@Body PaymentApplyReq apply);

    // 我的付款申请列表
    @GET("payments/page/payment")
    Observable<BaseDataBean<ApplyListData>> listMyPayment(@Query("userId") String userId, @Query("content") String content, @Query("current") int current, @Query("size") int size);

    // 付款申请详情
    @GET("payments/{id}")
    Observable<BaseDataBean<PaymentApplyData>> paymentApplyDetail(@Path("id") String id);

    // 付款申请作废
    @PUT("payments/cancel/{id}")
    Observable<BaseResult> paymentCancel(@Path("id") String id);

    // 付款申请审批
    @PUT("commonapprovals/payment")
    Observable<BaseResult> paymentApproves(@Body DepotheadApprovesReq req);

    // 付款申请审批转交
    @PUT("commonapprovals/transfer/payment")
    Observable<BaseResult> transferPayment(@Body TransferReq req);

    // 发票详情
    @GET("invoices/{id}")
    Observable<BaseDataBean<ReceiptDetailData>> receiptDetail(@Path("id") String id);

    // 删除发票
    @DELETE("invoices/{id}")
    Observable<BaseResult> deleteDetail(@Path("id") String id);

    // 新增发票
    @POST("invoices")
    Observable<BaseResult> addReceipt(@Body ReceiptDetailData req);

    // 编辑发票
    @PUT("invoices/v2")
    Observable<BaseResult> editReceipt(@Body ReceiptDetailData req);

    // 发票列表
    @GET("invoices/app/page")
    Observable<BaseDataBean<ReceiptData>> listReceipt(@Query("projectId") String projectId, @Query("content") String content, @Query("createdBy") String createdBy, @Query("current") int current, @Query("size") int size);

    // 签证新建
    @POST("contractvisas")
    Observable<BaseResult> addVisa(@Body RequestBody body);

    // 签证列表
    @GET("contractvisas/app/page")
    Observable<BaseDataBean<VisaData>> listVisa(@Query("projectId") String projectId, @Query("content") String content, @Query("current") int current, @Query("size") int size);

    // 签证设备列表
    @GET("contractvisas/facility/page")
    Observable<BaseDataBean<VisaEquipmentData>> listVisaEquipment(@Query("facilityName") String facilityName, @Query("serviceId") String serviceId, @Query("current") int current, @Query("size") int size);

    // 签证详情
    @GET("contractvisas/{id}")
    Observable<BaseDataBean<VisaDetailData>> visaDetail(@Path("id") String id);

    /**
     * Reads businesstrips/my/businessTrip into ApprovalData with the shared listSort parameters.
     * On the businesstrips base path, businesstripsApply POSTs an OverWorkReq,
     * businesstripsApplyEdit PUTs it, businesstripsCancel uses businesstrips/cancel/{id} and
     * businesstripsDetail reads businesstrips/{id}. The approval path ends in businesstrip, while
     * this list path and the transfer path end in businessTrip with a capital T; the literals
     * differ in case.
     */
    @GET("businesstrips/my/businessTrip")
    Observable<BaseDataBean<ApprovalData>> listSortBusinessTrip(@Query("userId") String id, @Query("content") String content,@Query("lastDate") String lastDate,@Query("current") int current, @Query("size") int size);

    /**
     * Same five-parameter list shape, read from expensess/mytest/beiyongjin. This list shares the
     * expensess base path with cashApply and cashApplyEdit on expensess/imprest. cashApplyDetail
     * and expensesApplyDetail both read expensess/{id}, but they parse into CashApplyData and
     * ExpensessDetailData respectively, so for the same URL the method chosen decides the result
     * type.
     */
    @GET("expensess/mytest/beiyongjin")
    Observable<BaseDataBean<ApprovalData>> listSortCash(@Query("userId") String id, @Query("content") String content,@Query("lastDate") String lastDate,@Query("current") int current,@Query("size") int size);

    /**
     * Reads ApprovalData from expensesreturns/my/expensesReturn. The writes on this base path,
     * cashRevertApply and cashRevertApplyEdit, send a CashRevertReq and return
     * BaseDataBean<Boolean> rather than the BaseResult that most create and edit calls here
     * return. Approval goes to commonapprovals/expensesreturn and cancellation to
     * expensesreturns/cancel/{id}.
     */
    @GET("expensesreturns/my/expensesReturn")
    Observable<BaseDataBean<ApprovalData>> listSortCashBack(@Query("userId") String id, @Query("content") String content,@Query("lastDate") String lastDate,@Query("current") int current,@Query("size") int size);

    /**
     * Reads expensess/mytest/baoxiao. This path and listSortCash share the expensess/mytest prefix
     * and differ only in the last segment. listMyBaoxiao reads expensess/page/expense instead,
     * without lastDate and with an extra type filter. expensessCancel PUTs to
     * expensess/cancel/{id} on the same base path.
     */
    @GET("expensess/mytest/baoxiao")
    Observable<BaseDataBean<ApprovalData>> listSortExpensess(@Query("userId") String id, @Query("content") String content,@Query("lastDate") String lastDate,@Query("current") int current,@Query("size") int size);

    /**
     * Reads depotheads/wuliao/mytest into ApprovalData. listSortPurchase reads depotheads/mytest,
     * so the extra wuliao segment is what separates the two lists on the same base path.
     * goodsDetail reads depotheads/{id} into GoodsDetailData, while purchaseDetail reads that same
     * path into PurchaseDetailData, so the method a caller picks fixes how the response for one id
     * is parsed.
     */
    @GET("depotheads/wuliao/mytest")
    Observable<BaseDataBean<ApprovalData>> listSortGoods(@Query("userId") String id, @Query("content") String content,@Query("lastDate") String lastDate,@Query("current") int current,@Query("size") int size);

    /**
     * Reads ApprovalData from materialreturnheads/my/materialReturnHead. On this base path,
     * goodsBackApply POSTs a GoodsBackReq, goodsBackApplyEdit PUTs it, goodsBackCancel PUTs to
     * materialreturnheads/cancel/{id} and goodsBackDetail reads one record. goodsBackApproves uses
     * commonapprovals/materialreturn and transferWuliaoBack uses
     * commonapprovals/transfer/materialreturn.
     */
    @GET("materialreturnheads/my/materialReturnHead")
    Observable<BaseDataBean<ApprovalData>> listSortGoodsBack(@Query("userId") String id, @Query("content") String content,@Query("lastDate") String lastDate,@Query("current") int current,@Query("size") int size);

    /**
     * Reads msgs/hetongTest/page with the shared listSort parameters. It sits under the msgs base
     * path, alongside msgs/huichuan/page, msgs/diaobotest/page, msgs/jindutest/page and
     * msgs/yaoqingtest/page, which take the same parameters and return the same type.
     * listSortLaborContract reads contractpayments/mytest with that shape too, although its Java
     * parameter for lastDate is named str.
     */
    @GET("msgs/hetongTest/page")
    Observable<BaseDataBean<ApprovalData>> listSortContract(@Query("userId") String id, @Query("content") String content,@Query("lastDate") String lastDate,@Query("current") int current,@Query("size") int size);

    /**
     * Reads msgurges/pagetest into ApprovalData. expensessCuiBan POSTs a CuibanReq to msgurges,
     * the base path of this list, so the list and that write share a base path even though the
     * write method's name begins with expensess.
     */
    @GET("msgurges/pagetest")
    Observable<BaseDataBean<ApprovalData>> listSortCuiban(@Query("userId") String id, @Query("content") String content,@Query("lastDate") String lastDate,@Query("current") int current,@Query("size") int size);

    @GET("securityproblems/mytest/page")
    Observable<BaseDataBean<ApprovalData>> listSortAnQuanGuanLi(@Query("userId") String id, @Query("content") String content,@Query("lastDate") String lastDate,@Query("current") int current,@Query("size") int size);

    /**
     * Reads commonreceiveds/appTest/page, the only method in this interface on the commonreceiveds
     * base path. For example, ("u1", "report", null, 1, 20) sends
     * userId=u1&content=report&current=1&size=20, because the null lastDate is dropped.
     */
    @GET("commonreceiveds/appTest/page")
    Observable<BaseDataBean<ApprovalData>> listSortAtMe(@Query("userId") String id, @Query("content") String content,@Query("lastDate") String lastDate,@Query("current") int current,@Query("size") int size);

    @GET("msgs/huichuan/page")
    Observable<BaseDataBean<ApprovalData>> listSortCaigouHuichuan(@Query("userId") String id, @Query("content") String content,@Query("lastDate") String lastDate,@Query("current") int current,@Query("size") int size);

    /**
     * Reads msgs/diaobotest/page into ApprovalData with the shared parameters. lastDate is a
     * String passed through unparsed, so its format is whatever the caller supplies, and a null
     * value leaves the parameter out entirely. Query values are percent-encoded, so an ampersand
     * inside content cannot start a new parameter.
     */
    @GET("msgs/diaobotest/page")
    Observable<BaseDataBean<ApprovalData>> listSortDiaobo(@Query("userId") String id, @Query("content") String content,@Query("lastDate") String lastDate,@Query("current") int current,@Query("size") int size);

    /**
     * Reads msgs/jindutest/page. Each subscription to the returned Observable issues its own
     * request, so subscribing twice, for example once for display and once for a count, fetches
     * the page twice. current and size go out as given even when they are 0 or negative, because
     * nothing here checks them.
     */
    @GET("msgs/jindutest/page")
    Observable<BaseDataBean<ApprovalData>> listSortJindugengxin(@Query("userId") String id, @Query("content") String content,@Query("lastDate") String lastDate,@Query("current") int current,@Query("size") int size);

    /**
     * Reads msgs/yaoqingtest/page with the same parameter order as the other listSort calls:
     * userId, content, lastDate, current, size. A call can send both lastDate and current; this
     * interface does not choose which of them a caller varies between pages.
     */
    @GET("msgs/yaoqingtest/page")
    Observable<BaseDataBean<ApprovalData>> listSortJoin(@Query("userId") String id, @Query("content") String content,@Query("lastDate") String lastDate,@Query("current") int current,@Query("size") int size);

    /**
     * Reads leaves/mytest. On the leaves base path, leaveApply POSTs an OverWorkReq and
     * leaveApplyEdit PUTs it. OverWorkReq is also the body for overtimes, outsides and business
     * trips, so the path decides which record family is written. Leave approval uses
     * commonapprovals/leave and its transfer uses commonapprovals/transfer/leave.
     */
    @GET("leaves/mytest")
    Observable<BaseDataBean<ApprovalData>> listSortLeave(@Query("userId") String id, @Query("content") String content,@Query("lastDate") String lastDate,@Query("current") int current,@Query("size") int size);

    /**
     * Reads officialseals/mytest into ApprovalData. listMyOfficialseals pages the same base path
     * through officialseals/page/officialseal, takes content but no lastDate, and returns
     * ApplyListData instead of ApprovalData.
     */
    @GET("officialseals/mytest")
    Observable<BaseDataBean<ApprovalData>> listSortOfficialseals(@Query("userId") String id, @Query("content") String content,@Query("lastDate") String lastDate,@Query("current") int current,@Query("size") int size);

    /**
     * Reads outsides/my/materialReturnHead. Its last two segments equal those of the
     * materialreturnheads list path, and only the outsides prefix sends it to a different base. On
     * outsides, outsidesApply POSTs an OverWorkReq, outsidesApplyEdit PUTs it, outsidesCancel uses
     * outsides/cancel/{id} and outsidesDetail reads outsides/{id} into WorkData.
     */
    @GET("outsides/my/materialReturnHead")
    Observable<BaseDataBean<ApprovalData>> listSortOutsides(@Query("userId") String id, @Query("content") String content,@Query("lastDate") String lastDate,@Query("current") int current,@Query("size") int size);

    /**
     * Reads payments/mytest. On the payments base path, paymentApply POSTs a PaymentApplyReq,
     * paymentApplyEdit PUTs it, paymentCancel uses payments/cancel/{id}, paymentApplyDetail reads
     * one record into PaymentApplyData and listMyPayment pages through payments/page/payment.
     * Approval and transfer go to commonapprovals/payment and commonapprovals/transfer/payment.
     */
    @GET("payments/mytest")
    Observable<BaseDataBean<ApprovalData>> listSortPayments(@Query("userId") String id, @Query("content") String content,@Query("lastDate") String lastDate,@Query("current") int current,@Query("size") int size);

    /**
     * Reads personquits/mytest. On this base path, personquitsCancel is a PUT to personquits/{id}
     * with no cancel segment, while personquitsDetail is a GET on that same path. Only the verb
     * separates cancelling from reading, so switching the annotation from GET to PUT would turn a
     * read into a cancel.
     */
    @GET("personquits/mytest")
    Observable<BaseDataBean<ApprovalData>> listSortPersonquits(@Query("userId") String id, @Query("content") String content,@Query("lastDate") String lastDate,@Query("current") int current,@Query("size") int size);

    /**
     * Reads depotheads/mytest. The depotheads base path carries many writes: depotheadsLocal POSTs
     * to depotheads/local, depotheadsCom POSTs to depotheads/company, updateDepotheadsCom PUTs to
     * depotheads and purchaseDelete DELETEs depotheads/{id}. Cancelling has two forms,
     * cancelDepothead with one path id and zuofeiDepothead with both an id and an approveId.
     */
    @GET("depotheads/mytest")
    Observable<BaseDataBean<ApprovalData>> listSortPurchase(@Query("userId") String id, @Query("content") String content,@Query("lastDate") String lastDate,@Query("current") int current,@Query("size") int size);

    /**
     * Reads daylaborerheads/mytest. On this base path, temporaryWorkersApply POSTs a
     * DayLaborerHeadApplyReq, temporaryWorkersApplyEdit PUTs it, temporaryWorkersCancel uses
     * daylaborerheads/cancel/{id}, and temporaryWorkersApplyDetail parses one record into
     * DayLaborerHeadApplyData. listTemporaryWorkers pages the records and adds a projectId filter.
     */
    @GET("daylaborerheads/mytest")
    Observable<BaseDataBean<ApprovalData>> listSortTemporaryWorkers(@Query("userId") String id, @Query("content") String content,@Query("lastDate") String lastDate,@Query("current") int current,@Query("size") int size);

    /**
     * Reads vehiclerecords/mytest. recordDetail and vehicleRecordDetail both GET
     * vehiclerecords/{id} into the same type, so either can be used. carUseApply POSTs a CarReq to
     * vehiclerecords and carReApply PUTs one to vehiclerecords/reapply. Approval and transfer for
     * this family go to vehicleapproves rather than commonapprovals.
     */
    @GET("vehiclerecords/mytest")
    Observable<BaseDataBean<ApprovalData>> listSortVehiclerecords(@Query("userId") String id, @Query("content") String content,@Query("lastDate") String lastDate,@Query("current") int current,@Query("size") int size);

    @GET("clouddocuments/mytest/page")
    Observable<BaseDataBean<ApprovalData>> listYunWenDang(@Query("userId") String id, @Query("content") String content,@Query("lastDate") String lastDate,@Query("current") int current,@Query("size") int size);

    /**
     * POSTs an OfficialsealsReq to officialseals and returns only a BaseResult.
     * officialsealApplyEdit sends the same class to the same path with PUT, so the verb alone
     * chooses between creating and editing.
     */
    @POST("officialseals")
    Observable<BaseResult> officialsealApply(@Body OfficialsealsReq body);

    /**
     * Edit form of officialsealApply: PUT with the same OfficialsealsReq body and path. Because
     * the id is not in the path, whatever identifies the record must travel inside the body.
     */
    @PUT("officialseals")
    Observable<BaseResult> officialsealApplyEdit(@Body OfficialsealsReq body);

    /**
     * Sends a DepotheadApprovesReq as the body of a PUT to commonapprovals/officialseal. The
     * segment is singular, while the record base path officialseals is plural, so the two strings
     * cannot be derived from one another.
     */
    @PUT("commonapprovals/officialseal")
    Observable<BaseResult> officialsealApproves(@Body DepotheadApprovesReq body);

    /**
     * PUTs to officialseals/cancel/{id} with no body. The id is percent-encoded into one path
     * segment, and a null id is rejected by Retrofit.
     */
    @PUT("officialseals/cancel/{id}")
    Observable<BaseResult> officialsealCancel(@Path("id") String id);

    /**
     * GETs officialseals/{id} and parses the result into OfficalsealsData. The PUT edit targets
     * officialseals with no id, so reading and editing share a base path but differ in both verb
     * and path.
     */
    @GET("officialseals/{id}")
    Observable<BaseDataBean<OfficalsealsData>> officialsealsDetail(@Path("id") String id);

    /**
     * Sends a TransferReq as the body of a PUT to commonapprovals/transfer/officialseal. Its last
     * segment matches officialsealApproves and uses the singular form, unlike the plural
     * officialseals base path used for creating, editing, cancelling and reading.
     */
    @PUT("commonapprovals/transfer/officialseal")
    Observable<BaseResult> transferOfficialseal(@Body TransferReq req);

    // 用章类型
    @GET("dictionarys/officialseal/type")
    Observable<BaseArrayBean<DictionaryData>> listOfficialsealType();

    // 离职新建
    @POST("personquits")
    Observable<BaseResult> personquitsApply(@Body PersonquitsReq req);

    // 离职保存
    @PUT("personquits")
    Observable<BaseResult> personquitsApplyEdit(@Body PersonquitsReq req);

    // 离职审批
    @PUT("commonapprovals/quit")
    Observable<BaseResult> personquitsApproves(@Body DepotheadApprovesReq req);

    // 离职作废
    @PUT("personquits/{id}")
    Observable<BaseResult> personquitsCancel(@Path("id") String id);

    // 离职详情
    @GET("personquits/{id}")
    Observable<BaseDataBean<WorkData>> personquitsDetail(@Path("id") String id);

    // 离职审批转交
    @PUT("commonapprovals/transfer/quit")
    Observable<BaseResult> transferPersonquits(@Body TransferReq req);
}
