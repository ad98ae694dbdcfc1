/*
 * Holds one shop record as a mutable, serializable set of plain fields. Each private field is read
 * and written only through its own public getter and setter pair, which pass values through
 * unchanged: no checks, conversions or derived state. Nothing is computed here, so setters may be
 * called in any order, and no method depends on another having run first. Fields never set keep
 * Java defaults: null for text and zero for numbers.
 */
package doctor.wdklian.com.bean;

import java.io.Serializable;

/**
 * Every field is a String or a primitive, so default Java serialization writes the whole object
 * with no custom hooks. No serialVersionUID is declared, so the JVM derives one from the class
 * structure. Adding, removing or retyping a field changes that identifier, and bytes written
 * before the change then throw InvalidClassException when read back. No constructor is declared,
 * so only the implicit no-argument one exists and every value arrives through setters.
 */
public class ShopDetailBean implements Serializable{

    /**
     * Zero until setShop_id runs, so a zero read back cannot tell an unset id from a real id of
     * zero. As an int it holds values only up to 2147483647.
     */
    private int shop_id;
    /**
     * The bank fields are free text held by reference exactly as passed. They are null until set,
     * with no trimming, format check or masking anywhere in this class.
     */
    private String bank_account_name;
    private String bank_img;
    private String bank_name;
    private String bank_number;
    /**
     * Like every field ending in _img, this is an ordinary String; nothing here loads, resolves or
     * checks what it contains.
     */
    private String code_img;
    private String company_address;
    private String company_email;
    private String company_name;
    private String company_phone;
    /**
     * The date fields in this class are longs, and this class fixes no unit or epoch for them. Any
     * two of them compared must come from the same source convention.
     */
    private long doctor_credentials_establish_date;
    private String doctor_credentials_img;
    private String doctor_credentials_no;
    private String doctor_practice_img;
    /**
     * Stored independently of the other date fields; no rule here orders it against the licence or
     * credential dates.
     */
    private long establish_date;
    private String goods_management_category;
    /**
     * Both goods counters are plain ints with no lower bound enforced, so a negative value set by
     * a caller is stored and returned unchanged.
     */
    private int goods_num;
    private int goods_warning_count;
    private String legal_id;
    private String legal_img;
    /**
     * Kept as a separate field from legal_img; nothing in this class copies one into the other or
     * falls back from one to the other.
     */
    private String legal_img_bak;
    private String legal_name;
    /**
     * licence_start and licence_end are set by separate setters and never compared. An end earlier
     * than the start is accepted as is, so any validity check must happen in the caller.
     */
    private long licence_end;
    private String licence_img;
    private long licence_start;
    /**
     * Both spellings, licence and license, appear in field names. Reflection or name-based mapping
     * must use each name exactly as written.
     */
    private String license_add;
    private String license_city;
    /**
     * Each *_id int sits beside a matching String name. The two are set separately and nothing
     * keeps them in step, so updating one leaves the other as it was.
     */
    private int license_city_id;
    private String license_county;
    private int license_county_id;
    private String license_num;
    private String license_province;
    private int license_province_id;
    private String license_town;
    private int license_town_id;
    private String link_name;
    private String link_phone;
    /**
     * The medical_institution_* group mirrors the company_* text fields but is stored separately.
     * Setting one group never fills the other.
     */
    private String medical_institution_address;
    private String medical_institution_business_nature;
    private String medical_institution_email;
    /**
     * All three medical institution dates are longs, and no start-before-end rule is applied
     * between the licence pair.
     */
    private long medical_institution_establish_date;
    private long medical_institution_licence_end;
    private long medical_institution_licence_start;
    private String medical_institution_no;
    private String medical_institution_phone;
    private String medical_practitioners_address;
    /**
     * Stored as a long like the other dates. An unset value reads as 0, which looks the same as a
     * real timestamp of zero.
     */
    private long medical_practitioners_birthday;
    private String medical_practitioners_establish_authority;
    private long medical_practitioners_establish_date;
    /**
     * Held as a String, so leading zeros and any letters in the value are preserved.
     */
    private String medical_practitioners_idno;
    private String medical_practitioners_name;
    private String medical_practitioners_no;
    private String medical_practitioners_range;
    /**
     * A plain int with no range enforced; any value the caller passes is kept.
     */
    private int medical_practitioners_sex;
    private String medical_practitioners_type;
    /**
     * Zero until set, like every int field here, so callers treat 0 as absent only by their own
     * convention.
     */
    private int member_id;
    private String member_name;
    private String scope;
    /**
     * An int flag with no fixed set of allowed values in this class.
     */
    private int self_operated;
    private String shop_add;
    /**
     * Shop display fields (banner, logo, name, description) are independent Strings, each null
     * until its setter runs.
     */
    private String shop_banner;
    private String shop_city;
    private int shop_city_id;
    private int shop_collect;
    /**
     * Whole numbers only: a fractional commission cannot be stored here, and a caller narrowing a
     * decimal would have to round or truncate first.
     */
    private int shop_commission;
    private String shop_county;
    private int shop_county_id;
    /**
     * Unlike the long date fields, shop_createtime and shop_endtime are ints. They hold values
     * only up to 2147483647, and copying one into a long date field widens it without loss.
     */
    private int shop_createtime;
    /**
     * The credit fields are independent ints. No total or average is derived from them here, so
     * any combined score must be computed by the caller.
     */
    private int shop_credit;
    private int shop_delivery_credit;
    private String shop_desc;
    private int shop_description_credit;
    /**
     * Held as a String rather than a boolean, so any text is accepted and the caller decides which
     * values count as disabled.
     */
    private String shop_disable;
    private int shop_endtime;
    /**
     * shop_level and shop_level_apply are separate ints, and setting one never changes the other.
     */
    private int shop_level;
    private int shop_level_apply;
    private String shop_logo;
    private String shop_name;
    /**
     * Stored as a whole-number int, so a rate carrying decimals loses its fraction if cast to fit.
     */
    private int shop_praise_rate;
    private String shop_province;
    private int shop_province_id;
    private String shop_qq;
    /**
     * An int like the other shop flags; no values are checked.
     */
    private int shop_recommend;
    private int shop_service_credit;
    /**
     * Each theme has a path String and an id int, set separately with nothing linking them:
     * shop_theme_path with shop_themeid, and wap_theme_path with wap_themeid.
     */
    private String shop_theme_path;
    private int shop_themeid;
    private String shop_town;
    private int shop_town_id;
    private String shop_type;
    /**
     * A plain int with no bounds or ordering enforced; it can be set to any value in any order.
     */
    private int step;
    /**
     * No lower or upper limit is checked, and the value never interacts with goods_num here.
     */
    private int store_space_capacity;
    private String wap_theme_path;
    private int wap_themeid;

    /**
     * JavaBeans introspection decapitalizes the text after get, so getShop_id yields the property
     * name shop_id, matching the field. Every accessor here follows the same field-name pattern.
     */
    public int getShop_id() {
        return shop_id;
    }

    /**
     * Overwrites the stored value with no check, so calling it twice keeps only the second value.
     */
    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    /**
     * Returns the stored reference directly, so a null read here means the setter was never called
     * or was called with null.
     */
    public String getBank_account_name() {
        return bank_account_name;
    }

    /**
     * Accepts null and stores it as is.
     */
    public void setBank_account_name(String bank_account_name) {
        this.bank_account_name = bank_account_name;
    }

    public String getBank_img() {
        return bank_img;
    }

    public void setBank_img(String bank_img) {
        this.bank_img = bank_img;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_number() {
        return bank_number;
    }

    public void setBank_number(String bank_number) {
        this.bank_number = bank_number;
    }

    public String getCode_img() {
        return code_img;
    }

    public void setCode_img(String code_img) {
        this.code_img = code_img;
    }

    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getCompany_email() {
        return company_email;
    }

    public void setCompany_email(String company_email) {
        this.company_email = company_email;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_phone() {
        return company_phone;
    }

    public void setCompany_phone(String company_phone) {
        this.company_phone = company_phone;
    }

    /**
     * Returns the raw long with no formatting or unit conversion.
     */
    public long getDoctor_credentials_establish_date() {
        return doctor_credentials_establish_date;
    }

    /**
     * An int argument is widened to long automatically, so callers holding an int timestamp can
     * pass it without a cast.
     */
    public void setDoctor_credentials_establish_date(long doctor_credentials_establish_date) {
        this.doctor_credentials_establish_date = doctor_credentials_establish_date;
    }

    public String getDoctor_credentials_img() {
        return doctor_credentials_img;
    }

    public void setDoctor_credentials_img(String doctor_credentials_img) {
        this.doctor_credentials_img = doctor_credentials_img;
    }

    public String getDoctor_credentials_no() {
        return doctor_credentials_no;
    }

    public void setDoctor_credentials_no(String doctor_credentials_no) {
        this.doctor_credentials_no = doctor_credentials_no;
    }

    public String getDoctor_practice_img() {
        return doctor_practice_img;
    }

    public void setDoctor_practice_img(String doctor_practice_img) {
        this.doctor_practice_img = doctor_practice_img;
    }

    public long getEstablish_date() {
        return establish_date;
    }

    public void setEstablish_date(long establish_date) {
        this.establish_date = establish_date;
    }

    public String getGoods_management_category() {
        return goods_management_category;
    }

    public void setGoods_management_category(String goods_management_category) {
        this.goods_management_category = goods_management_category;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public int getGoods_warning_count() {
        return goods_warning_count;
    }

    public void setGoods_warning_count(int goods_warning_count) {
        this.goods_warning_count = goods_warning_count;
    }

    public String getLegal_id() {
        return legal_id;
    }

    /**
     * Stores the text as passed; no length or character check is applied.
     */
    public void setLegal_id(String legal_id) {
        this.legal_id = legal_id;
    }

    public String getLegal_img() {
        return legal_img;
    }

    public void setLegal_img(String legal_img) {
        this.legal_img = legal_img;
    }

    public String getLegal_img_bak() {
        return legal_img_bak;
    }

    public void setLegal_img_bak(String legal_img_bak) {
        this.legal_img_bak = legal_img_bak;
    }

    public String getLegal_name() {
        return legal_name;
    }

    public void setLegal_name(String legal_name) {
        this.legal_name = legal_name;
    }

    public long getLicence_end() {
        return licence_end;
    }

    public void setLicence_end(long licence_end) {
        this.licence_end = licence_end;
    }

    public String getLicence_img() {
        return licence_img;
    }

    public void setLicence_img(String licence_img) {
        this.licence_img = licence_img;
    }

    public long getLicence_start() {
        return licence_start;
    }

    /**
     * Nothing here checks this value against licence_end, so the two may be set in either order.
     */
    public void setLicence_start(long licence_start) {
        this.licence_start = licence_start;
    }

    public String getLicense_add() {
        return license_add;
    }

    public void setLicense_add(String license_add) {
        this.license_add = license_add;
    }

    public String getLicense_city() {
        return license_city;
    }

    public void setLicense_city(String license_city) {
        this.license_city = license_city;
    }

    public int getLicense_city_id() {
        return license_city_id;
    }

    /**
     * Does not update license_city; keeping the id and name consistent is up to the caller.
     */
    public void setLicense_city_id(int license_city_id) {
        this.license_city_id = license_city_id;
    }

    public String getLicense_county() {
        return license_county;
    }

    public void setLicense_county(String license_county) {
        this.license_county = license_county;
    }

    public int getLicense_county_id() {
        return license_county_id;
    }

    public void setLicense_county_id(int license_county_id) {
        this.license_county_id = license_county_id;
    }

    public String getLicense_num() {
        return license_num;
    }

    public void setLicense_num(String license_num) {
        this.license_num = license_num;
    }

    public String getLicense_province() {
        return license_province;
    }

    public void setLicense_province(String license_province) {
        this.license_province = license_province;
    }

    public int getLicense_province_id() {
        return license_province_id;
    }

    public void setLicense_province_id(int license_province_id) {
        this.license_province_id = license_province_id;
    }

    public String getLicense_town() {
        return license_town;
    }

    public void setLicense_town(String license_town) {
        this.license_town = license_town;
    }

    public int getLicense_town_id() {
        return license_town_id;
    }

    public void setLicense_town_id(int license_town_id) {
        this.license_town_id = license_town_id;
    }

    public String getLink_name() {
        return link_name;
    }

    public void setLink_name(String link_name) {
        this.link_name = link_name;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    public String getMedical_institution_address() {
        return medical_institution_address;
    }

    public void setMedical_institution_address(String medical_institution_address) {
        this.medical_institution_address = medical_institution_address;
    }

    public String getMedical_institution_business_nature() {
        return medical_institution_business_nature;
    }

    public void setMedical_institution_business_nature(String medical_institution_business_nature) {
        this.medical_institution_business_nature = medical_institution_business_nature;
    }

    public String getMedical_institution_email() {
        return medical_institution_email;
    }

    public void setMedical_institution_email(String medical_institution_email) {
        this.medical_institution_email = medical_institution_email;
    }

    public long getMedical_institution_establish_date() {
        return medical_institution_establish_date;
    }

    public void setMedical_institution_establish_date(long medical_institution_establish_date) {
        this.medical_institution_establish_date = medical_institution_establish_date;
    }

    public long getMedical_institution_licence_end() {
        return medical_institution_licence_end;
    }

    public void setMedical_institution_licence_end(long medical_institution_licence_end) {
        this.medical_institution_licence_end = medical_institution_licence_end;
    }

    public long getMedical_institution_licence_start() {
        return medical_institution_licence_start;
    }

    /**
     * Set independently of the matching end setter; no ordering between the two is checked.
     */
    public void setMedical_institution_licence_start(long medical_institution_licence_start) {
        this.medical_institution_licence_start = medical_institution_licence_start;
    }

    public String getMedical_institution_no() {
        return medical_institution_no;
    }

    public void setMedical_institution_no(String medical_institution_no) {
        this.medical_institution_no = medical_institution_no;
    }

    public String getMedical_institution_phone() {
        return medical_institution_phone;
    }

    public void setMedical_institution_phone(String medical_institution_phone) {
        this.medical_institution_phone = medical_institution_phone;
    }

    public String getMedical_practitioners_address() {
        return medical_practitioners_address;
    }

    public void setMedical_practitioners_address(String medical_practitioners_address) {
        this.medical_practitioners_address = medical_practitioners_address;
    }

    public long getMedical_practitioners_birthday() {
        return medical_practitioners_birthday;
    }

    public void setMedical_practitioners_birthday(long medical_practitioners_birthday) {
        this.medical_practitioners_birthday = medical_practitioners_birthday;
    }

    public String getMedical_practitioners_establish_authority() {
        return medical_practitioners_establish_authority;
    }

    public void setMedical_practitioners_establish_authority(String medical_practitioners_establish_authority) {
        this.medical_practitioners_establish_authority = medical_practitioners_establish_authority;
    }

    public long getMedical_practitioners_establish_date() {
        return medical_practitioners_establish_date;
    }

    public void setMedical_practitioners_establish_date(long medical_practitioners_establish_date) {
        this.medical_practitioners_establish_date = medical_practitioners_establish_date;
    }

    public String getMedical_practitioners_idno() {
        return medical_practitioners_idno;
    }

    /**
     * Stored as a String as given, so no checksum or length rule is applied.
     */
    public void setMedical_practitioners_idno(String medical_practitioners_idno) {
        this.medical_practitioners_idno = medical_practitioners_idno;
    }

    public String getMedical_practitioners_name() {
        return medical_practitioners_name;
    }

    public void setMedical_practitioners_name(String medical_practitioners_name) {
        this.medical_practitioners_name = medical_practitioners_name;
    }

    public String getMedical_practitioners_no() {
        return medical_practitioners_no;
    }

    public void setMedical_practitioners_no(String medical_practitioners_no) {
        this.medical_practitioners_no = medical_practitioners_no;
    }

    public String getMedical_practitioners_range() {
        return medical_practitioners_range;
    }

    public void setMedical_practitioners_range(String medical_practitioners_range) {
        this.medical_practitioners_range = medical_practitioners_range;
    }

    public int getMedical_practitioners_sex() {
        return medical_practitioners_sex;
    }

    /**
     * Any int is accepted, including negatives.
     */
    public void setMedical_practitioners_sex(int medical_practitioners_sex) {
        this.medical_practitioners_sex = medical_practitioners_sex;
    }

    public String getMedical_practitioners_type() {
        return medical_practitioners_type;
    }

    public void setMedical_practitioners_type(String medical_practitioners_type) {
        this.medical_practitioners_type = medical_practitioners_type;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public int getSelf_operated() {
        return self_operated;
    }

    /**
     * Any int is accepted; no set of allowed values is enforced.
     */
    public void setSelf_operated(int self_operated) {
        this.self_operated = self_operated;
    }

    public String getShop_add() {
        return shop_add;
    }

    public void setShop_add(String shop_add) {
        this.shop_add = shop_add;
    }

    public String getShop_banner() {
        return shop_banner;
    }

    public void setShop_banner(String shop_banner) {
        this.shop_banner = shop_banner;
    }

    public String getShop_city() {
        return shop_city;
    }

    public void setShop_city(String shop_city) {
        this.shop_city = shop_city;
    }

    public int getShop_city_id() {
        return shop_city_id;
    }

    public void setShop_city_id(int shop_city_id) {
        this.shop_city_id = shop_city_id;
    }

    public int getShop_collect() {
        return shop_collect;
    }

    public void setShop_collect(int shop_collect) {
        this.shop_collect = shop_collect;
    }

    public int getShop_commission() {
        return shop_commission;
    }

    /**
     * Only whole numbers arrive here. Casting a double such as 12.9 to int before the call stores
     * 12, because the cast truncates toward zero.
     */
    public void setShop_commission(int shop_commission) {
        this.shop_commission = shop_commission;
    }

    public String getShop_county() {
        return shop_county;
    }

    public void setShop_county(String shop_county) {
        this.shop_county = shop_county;
    }

    public int getShop_county_id() {
        return shop_county_id;
    }

    public void setShop_county_id(int shop_county_id) {
        this.shop_county_id = shop_county_id;
    }

    /**
     * Returns an int, so callers mixing it with the long date fields get automatic widening in
     * arithmetic.
     */
    public int getShop_createtime() {
        return shop_createtime;
    }

    /**
     * Takes an int, so a long value must be cast first, and the cast keeps only the low 32 bits.
     * For example, (int) 4294967296L becomes 0 and (int) 2147483648L becomes -2147483648.
     */
    public void setShop_createtime(int shop_createtime) {
        this.shop_createtime = shop_createtime;
    }

    public int getShop_credit() {
        return shop_credit;
    }

    public void setShop_credit(int shop_credit) {
        this.shop_credit = shop_credit;
    }

    public int getShop_delivery_credit() {
        return shop_delivery_credit;
    }

    public void setShop_delivery_credit(int shop_delivery_credit) {
        this.shop_delivery_credit = shop_delivery_credit;
    }

    public String getShop_desc() {
        return shop_desc;
    }

    public void setShop_desc(String shop_desc) {
        this.shop_desc = shop_desc;
    }

    public int getShop_description_credit() {
        return shop_description_credit;
    }

    public void setShop_description_credit(int shop_description_credit) {
        this.shop_description_credit = shop_description_credit;
    }

    public String getShop_disable() {
        return shop_disable;
    }

    /**
     * Stores any text, including null or empty; nothing interprets it here.
     */
    public void setShop_disable(String shop_disable) {
        this.shop_disable = shop_disable;
    }

    public int getShop_endtime() {
        return shop_endtime;
    }

    /**
     * Has the same int width as setShop_createtime, so the same casting rule applies to long
     * inputs.
     */
    public void setShop_endtime(int shop_endtime) {
        this.shop_endtime = shop_endtime;
    }

    public int getShop_level() {
        return shop_level;
    }

    public void setShop_level(int shop_level) {
        this.shop_level = shop_level;
    }

    public int getShop_level_apply() {
        return shop_level_apply;
    }

    /**
     * Independent of setShop_level; the current level is not changed by this call.
     */
    public void setShop_level_apply(int shop_level_apply) {
        this.shop_level_apply = shop_level_apply;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getShop_praise_rate() {
        return shop_praise_rate;
    }

    /**
     * Any int is stored with no range check, so values outside a percentage range are kept
     * unchanged.
     */
    public void setShop_praise_rate(int shop_praise_rate) {
        this.shop_praise_rate = shop_praise_rate;
    }

    public String getShop_province() {
        return shop_province;
    }

    public void setShop_province(String shop_province) {
        this.shop_province = shop_province;
    }

    public int getShop_province_id() {
        return shop_province_id;
    }

    public void setShop_province_id(int shop_province_id) {
        this.shop_province_id = shop_province_id;
    }

    public String getShop_qq() {
        return shop_qq;
    }

    public void setShop_qq(String shop_qq) {
        this.shop_qq = shop_qq;
    }

    public int getShop_recommend() {
        return shop_recommend;
    }

    public void setShop_recommend(int shop_recommend) {
        this.shop_recommend = shop_recommend;
    }

    public int getShop_service_credit() {
        return shop_service_credit;
    }

    public void setShop_service_credit(int shop_service_credit) {
        this.shop_service_credit = shop_service_credit;
    }

    public String getShop_theme_path() {
        return shop_theme_path;
    }

    public void setShop_theme_path(String shop_theme_path) {
        this.shop_theme_path = shop_theme_path;
    }

    public int getShop_themeid() {
        return shop_themeid;
    }

    /**
     * Does not touch shop_theme_path; the id and path must be set together by the caller if they
     * are meant to match.
     */
    public void setShop_themeid(int shop_themeid) {
        this.shop_themeid = shop_themeid;
    }

    public String getShop_town() {
        return shop_town;
    }

    public void setShop_town(String shop_town) {
        this.shop_town = shop_town;
    }

    public int getShop_town_id() {
        return shop_town_id;
    }

    public void setShop_town_id(int shop_town_id) {
        this.shop_town_id = shop_town_id;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public int getStep() {
        return step;
    }

    /**
     * Any int is accepted, with no check against the current value, so it may move backward as
     * well as forward.
     */
    public void setStep(int step) {
        this.step = step;
    }

    public int getStore_space_capacity() {
        return store_space_capacity;
    }

    /**
     * Stored without a bound check, including zero or negative values.
     */
    public void setStore_space_capacity(int store_space_capacity) {
        this.store_space_capacity = store_space_capacity;
    }

    public String getWap_theme_path() {
        return wap_theme_path;
    }

    public void setWap_theme_path(String wap_theme_path) {
        this.wap_theme_path = wap_theme_path;
    }

    /**
     * Returns zero until setWap_themeid runs; nothing here ties it to wap_theme_path.
     */
    public int getWap_themeid() {
        return wap_themeid;
    }

    /**
     * Like every setter here, it overwrites silently, and the last call before serialization
     * decides the value written.
     */
    public void setWap_themeid(int wap_themeid) {
        this.wap_themeid = wap_themeid;
    }
}
