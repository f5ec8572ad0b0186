package com.mirevik.oa.v2.customermanagement.model

import java.io.Serializable

/**
 * Java serialization only succeeds if every nested *Child type and each List instance held here is
 * itself Serializable. Otherwise writing the object throws NotSerializableException at runtime. No
 * serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing or
 * retyping a property changes it, and previously serialized copies then fail to deserialize. No
 * parameter has a default, so every constructor call must pass all of them in this order, and
 * componentN follows the same order. Count fields are non-null Int, while text, dates and child
 * objects may be null. equals and hashCode cover every mutable var, so changing a field after
 * using the object as a hash key breaks lookup.
 */
data class BusinessCompanyDetail(
    var abnormalEnterprisesJudgeDate: Long?,//异常企业认定时间
    var abnormalEnterprisesState: String?,//异常企业状态：无，被判定，被撤销
    var address: String?,//注册地址
    var annualTurnover: String?,//年营收(39,186.04万元)
    var appNum: Int,
    var approveDate: String?,//操作原因认定日期
    var averageSalary: String?,//平均工资大学生3000-5000
    var baiduLat: String?,//纬度
    var baiduLng: String?,//经度
    var belongCity: String?,//检索城市
    var bidChild: BidChild?,
    var bidNum: Int,//投标条数
    var branchesNum: Int,//分支机构数量
    var businessPeriod: String?,//营运期限（2004-09-07 ~2024-09-06)
    var businessScope: String?,//经营范围
    var businessStatus: String?,//经营状态（存续(在营、开业、在册)）
    var canUnlock: Boolean,
    var certChild: CertChild?,//资质认证
    var changeRecordNum: Int,//变更记录数量
    var city: String?,//所在城市
    var companyIndustry: String?,//公司所属行业
    var companyName: String?,//公司名称
    var companyProfile: String?,// 公司简介
    var companyTags: List<String>?,//公司标签
    var companyType: String?,//公司类型（有限责任公司(外商合资)）
    var companyUpdate: Boolean,
    var contactChild: ContactChild?,
    var contactNum: Int,//联系人数量
    var contactsUpdate: Boolean,
    var creditNumber: String?,//信用代码
    var ecommerceChild: EcommerceChild?,
    var ecommerceNum: Int,//电商数量
    var emailNum: Int,//邮箱数量
    var employeeChild: EmployeeChild?,
    var employeeNum: Int,//雇员数量
    var establishTime: String?,//注册成立时间（1995-07-27）
    var faxNum: Int,//传真数量
    var findCount: String?,
    var fixedLineNum: Int,//固定电话数量
    var followRecordsNum: Int,//跟进记录数量
    var historyNames: List<String>?,//公司曾用名列表
    var id: String,
    var ipcChild: IpcChild?,
    var iprNum: Int,//知识产权数量
    var issuingAuthority: String?,//登记机构(栾城区市场监督管理局)
    var jobNum: Int,//招聘数量
    var jobNumDesc: String?,//15天平均招聘109个
    var judicialDocumentsNum: Int,//司法文书数量
    var juridicalPerson: String?,//法人
    var keywords: String?,
    var leadsId: String?,
    var leadsStatus: String?,//线索状态：First 一级线索； Confirm 二级线索； Obsolete： Exclude 自动丢入公海
    var leadsUserName: String?,//线索负责人的名字
    var licenseNumber: String?,//公司注册编号
    var mergeTargetId: String?,
    var minappNum: Int,//小程序数量
    var mobileNum: Int,//移动电话数量
    var newsNum: Int,//新闻数量
    var officialWebsite: String?,//公司官网
    var officialWebsites: List<String>?,//所有公司官网
    var onlinePromotionChild: OnlinePromotionChild?,
    var onlinePromotionNum: Int,//线上推广数量
    var operationExcepteChild: OperationExcepteChild?,
    var operationExcepteNum: Int,//经营异常数量
    var orgCode: String?,//机构代码
    var otherContactNum: Int,//其他联系人数量
    var patentNum: Int,//专利数量
    var products: String?,//公司的主营业务
    var programs: Int,
    var programsChild: ProgramsChild?,//增长快的列表
    var programsNum: Int,//增长快列表数量
    var province: String?,//所在省份
    var qqNum: Int,//qq数量
    var recentJobNum: String?,//近期招聘量
    var recentRecruitNumbers: String?,//近期招聘量
    var recruitCities: String?,//招聘城市
    var recruitNumbers: String?,//招聘量
    var recruitType: String?,//招聘类型
    var recruitmentChannel: String?,//常用招聘渠道(拉勾网招聘)
    var registeredCapital: String?,//注册资本
    var reportNum: Int,//报告数量
    var shareholderNum: Int,//股东数量
    var socialSecurityNum: Int,//五险一金数量
    var staffNumber: String?,//人员规模
    var status: String?,// 是否存续
    var taxMaxPunishmentNum: Int,//纳税评级(次注)
    var taxPunishmentNum: Int,//纳税评级(信息发布)
    var taxTotalNum: Int,//纳税评级总条数
    var taxpayerAnum: Int,//纳税评级(A)
    var taxpayerJudgeDate: Long?,//评级时间
    var taxpayerQualification: String?,//纳税人资质(A)
    var trademarkNum: Int,//商标数量
    var unlocked: Boolean,
    var updateFrequency: String?,//更新频率(日)
    var weMediaChild: WeMediaChild?,
    var weMediaNum: Int,//微媒体数量
    var websiteChild: WebsiteChild?,
    var websiteNum: Int,//网站数量
    var wechatNum: Int//公众号数量
) : Serializable
