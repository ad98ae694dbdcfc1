/*
 * Holds a flat record of shop, licence, bank and practitioner fields as plain mutable state. Every
 * field is private and is reached only through its own public getter and setter, with no
 * validation, conversion or derived values. Data goes in through the setters and comes out through
 * the getters unchanged. No setter depends on another having been called first. No constructor is
 * declared, so the implicit no-argument one leaves String and Object fields null, int and long
 * fields 0 and double fields 0.0 until they are set.
 */
package doctor.wdklian.com.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping any field changes that value, and instances serialized before the change then fail
 * to deserialize with InvalidClassException.
 */
public class ApplynewBean implements Serializable{


    /**
     * This is a primitive int, so a bean whose id was never set reads 0 rather than null. Through
     * getShop_id a caller cannot tell an unset id from a stored 0.
     */
    private int shop_id;
    private int member_id;
    private String member_name;
    private String shop_name;
    /**
     * This is kept as a String rather than a boolean, so any test on it must be a string
     * comparison. Null means the setter was never called or was passed null.
     */
    private String shop_disable;
    /**
     * This field is typed Object, unlike the long date fields further down, so the getter returns
     * whatever object was stored, or null. Reading it as a number needs a runtime type check or a
     * cast, and a cast to the wrong type throws ClassCastException.
     */
    private Object shop_createtime;
    private Object shop_endtime;
    private Object part_id;
    private String shop_type;
    private String medical_institution_no;
    /**
     * Unlike the medical_institution String fields around it, the name is typed Object. A caller
     * needing a String must cast it or call toString, and toString on a null value throws
     * NullPointerException.
     */
    private Object medical_institution_name;
    private String medical_institution_address;
    private String medical_institution_phone;
    private String medical_institution_email;
    private String medical_institution_business_nature;
    /**
     * The three medical_institution long fields read 0 when unset. A primitive long cannot hold
     * null, so readers cannot tell a missing value from a stored 0.
     */
    private long medical_institution_establish_date;
    /**
     * Nothing checks that the licence start is not after the licence end, so start 200 with end
     * 100 is stored and returned exactly as given.
     */
    private long medical_institution_licence_start;
    private long medical_institution_licence_end;
    private String code_img;
    private String license_num;
    /**
     * establish_date here is typed Object, while medical_institution_establish_date above is a
     * long. The two are separate fields, and neither is filled from the other.
     */
    private Object company_name;
    private Object unified_social_credit_code;
    private Object establish_date;
    private String scope;
    /**
     * The province, city and county ids are int and read 0 when unset, while license_town_id is
     * Object and reads null. A freshly built bean returns 0 from getLicense_county_id but null
     * from getLicense_town_id, so an absence check for the town level must differ from the other
     * three.
     */
    private int license_province_id;
    private int license_city_id;
    private int license_county_id;
    private Object license_town_id;
    private String license_province;
    private String license_city;
    private String license_county;
    private Object license_town;
    private String license_add;
    /**
     * These use the same long handling as the institution dates. Neither the setters nor the
     * getters compare licence_start with licence_end, so any pair of values is accepted.
     */
    private long licence_start;
    private long licence_end;
    private String licence_img;
    private Object organization_code;
    private Object organization_img;
    private Object taxes_img;
    private Object link_name;
    private Object link_phone;
    private String legal_name;
    private String legal_id;
    private String legal_img;
    /**
     * This is separate from legal_img. Setting either one leaves the other untouched, so code that
     * needs both must set both.
     */
    private String legal_img_bak;
    private Object taxes_certificate_num;
    private Object taxes_distinguish_num;
    private Object taxes_certificate_img;
    /**
     * Any Object field, these bank ones included, may hold a value of any type. Serializing the
     * bean throws NotSerializableException if one of them holds an object that is not
     * Serializable.
     */
    private Object bank_account_name;
    private Object bank_number;
    private Object bank_name;
    private Object bank_img;
    /**
     * Every field from here through doctor_credentials_img is typed Object. The getters give
     * callers no compile-time type, and a cast to the wrong type fails only when it runs.
     */
    private Object medical_practitioners_name;
    private Object medical_practitioners_sex;
    private Object medical_practitioners_address;
    private Object medical_practitioners_type;
    private Object medical_practitioners_range;
    private Object medical_practitioners_idno;
    private Object medical_practitioners_birthday;
    private Object medical_practitioners_establish_date;
    private Object medical_practitioners_establish_authority;
    private Object medical_practitioners_no;
    private Object doctor_practice_img;
    private Object doctor_credentials_no;
    private Object doctor_credentials_establish_date;
    private Object doctor_credentials_img;
    /**
     * This is a plain int with no range check. setStep stores any value, including a negative one,
     * and an unset bean reports 0.
     */
    private int step;
    private Object goods_management_category;
    /**
     * shop_level and shop_level_apply are independent fields. Setting one never updates the other,
     * so a reader comparing them sees only what callers stored in each.
     */
    private int shop_level;
    private int shop_level_apply;
    /**
     * This is a double that defaults to 0.0. The class applies no unit conversion or rounding to
     * it.
     */
    private double store_space_capacity;
    private Object shop_logo;
    private Object shop_banner;
    private Object shop_desc;
    private Object shop_recommend;
    private Object shop_themeid;
    private Object shop_theme_path;
    private Object wap_themeid;
    private Object wap_theme_path;
    /**
     * The credit and rate values are doubles, so decimal inputs are held as binary approximations.
     * Arithmetic on them can show tiny errors; for example, 0.1 plus 0.2 yields
     * 0.30000000000000004, so an exact equality test on a computed result may fail.
     */
    private double shop_credit;
    private double shop_praise_rate;
    private double shop_description_credit;
    private double shop_service_credit;
    private double shop_delivery_credit;
    /**
     * The two counters are plain ints. Their setters accept negative values, and nothing here
     * keeps them in step with any other field.
     */
    private int shop_collect;
    private int goods_num;
    private Object shop_qq;
    private double shop_commission;
    private int goods_warning_count;
    /**
     * This is an int rather than a boolean, so it defaults to 0 and can hold any int value.
     */
    private int self_operated;

    /**
     * Getters return the stored reference or primitive directly. For Object fields the caller
     * receives the same object that was passed in, so mutating a mutable value through the getter
     * also changes what this bean holds.
     */
    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getMember_id() {
        return member_id;
    }

    /**
     * The parameter is a primitive, so this setter cannot clear the field to null. The closest
     * reset is storing 0.
     */
    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_disable() {
        return shop_disable;
    }

    public void setShop_disable(String shop_disable) {
        this.shop_disable = shop_disable;
    }

    public Object getShop_createtime() {
        return shop_createtime;
    }

    /**
     * Any object is accepted here, even one of an unexpected type. A mismatch shows up only later,
     * when a reader casts the value returned by getShop_createtime.
     */
    public void setShop_createtime(Object shop_createtime) {
        this.shop_createtime = shop_createtime;
    }

    public Object getShop_endtime() {
        return shop_endtime;
    }

    public void setShop_endtime(Object shop_endtime) {
        this.shop_endtime = shop_endtime;
    }

    public Object getPart_id() {
        return part_id;
    }

    public void setPart_id(Object part_id) {
        this.part_id = part_id;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getMedical_institution_no() {
        return medical_institution_no;
    }

    public void setMedical_institution_no(String medical_institution_no) {
        this.medical_institution_no = medical_institution_no;
    }

    public Object getMedical_institution_name() {
        return medical_institution_name;
    }

    public void setMedical_institution_name(Object medical_institution_name) {
        this.medical_institution_name = medical_institution_name;
    }

    public String getMedical_institution_address() {
        return medical_institution_address;
    }

    public void setMedical_institution_address(String medical_institution_address) {
        this.medical_institution_address = medical_institution_address;
    }

    public String getMedical_institution_phone() {
        return medical_institution_phone;
    }

    public void setMedical_institution_phone(String medical_institution_phone) {
        this.medical_institution_phone = medical_institution_phone;
    }

    public String getMedical_institution_email() {
        return medical_institution_email;
    }

    public void setMedical_institution_email(String medical_institution_email) {
        this.medical_institution_email = medical_institution_email;
    }

    public String getMedical_institution_business_nature() {
        return medical_institution_business_nature;
    }

    public void setMedical_institution_business_nature(String medical_institution_business_nature) {
        this.medical_institution_business_nature = medical_institution_business_nature;
    }

    public long getMedical_institution_establish_date() {
        return medical_institution_establish_date;
    }

    public void setMedical_institution_establish_date(long medical_institution_establish_date) {
        this.medical_institution_establish_date = medical_institution_establish_date;
    }

    public long getMedical_institution_licence_start() {
        return medical_institution_licence_start;
    }

    public void setMedical_institution_licence_start(long medical_institution_licence_start) {
        this.medical_institution_licence_start = medical_institution_licence_start;
    }

    public long getMedical_institution_licence_end() {
        return medical_institution_licence_end;
    }

    public void setMedical_institution_licence_end(long medical_institution_licence_end) {
        this.medical_institution_licence_end = medical_institution_licence_end;
    }

    public String getCode_img() {
        return code_img;
    }

    public void setCode_img(String code_img) {
        this.code_img = code_img;
    }

    public String getLicense_num() {
        return license_num;
    }

    public void setLicense_num(String license_num) {
        this.license_num = license_num;
    }

    public Object getCompany_name() {
        return company_name;
    }

    public void setCompany_name(Object company_name) {
        this.company_name = company_name;
    }

    public Object getUnified_social_credit_code() {
        return unified_social_credit_code;
    }

    public void setUnified_social_credit_code(Object unified_social_credit_code) {
        this.unified_social_credit_code = unified_social_credit_code;
    }

    public Object getEstablish_date() {
        return establish_date;
    }

    public void setEstablish_date(Object establish_date) {
        this.establish_date = establish_date;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public int getLicense_province_id() {
        return license_province_id;
    }

    public void setLicense_province_id(int license_province_id) {
        this.license_province_id = license_province_id;
    }

    public int getLicense_city_id() {
        return license_city_id;
    }

    public void setLicense_city_id(int license_city_id) {
        this.license_city_id = license_city_id;
    }

    public int getLicense_county_id() {
        return license_county_id;
    }

    public void setLicense_county_id(int license_county_id) {
        this.license_county_id = license_county_id;
    }

    public Object getLicense_town_id() {
        return license_town_id;
    }

    /**
     * Any object is accepted, for example an Integer 12 or a String "12". The getter returns it
     * unchanged, so code comparing it with the int license_county_id must convert it first.
     */
    public void setLicense_town_id(Object license_town_id) {
        this.license_town_id = license_town_id;
    }

    public String getLicense_province() {
        return license_province;
    }

    public void setLicense_province(String license_province) {
        this.license_province = license_province;
    }

    public String getLicense_city() {
        return license_city;
    }

    public void setLicense_city(String license_city) {
        this.license_city = license_city;
    }

    public String getLicense_county() {
        return license_county;
    }

    public void setLicense_county(String license_county) {
        this.license_county = license_county;
    }

    public Object getLicense_town() {
        return license_town;
    }

    public void setLicense_town(Object license_town) {
        this.license_town = license_town;
    }

    public String getLicense_add() {
        return license_add;
    }

    public void setLicense_add(String license_add) {
        this.license_add = license_add;
    }

    public long getLicence_start() {
        return licence_start;
    }

    public void setLicence_start(long licence_start) {
        this.licence_start = licence_start;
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

    public Object getOrganization_code() {
        return organization_code;
    }

    public void setOrganization_code(Object organization_code) {
        this.organization_code = organization_code;
    }

    public Object getOrganization_img() {
        return organization_img;
    }

    public void setOrganization_img(Object organization_img) {
        this.organization_img = organization_img;
    }

    public Object getTaxes_img() {
        return taxes_img;
    }

    public void setTaxes_img(Object taxes_img) {
        this.taxes_img = taxes_img;
    }

    public Object getLink_name() {
        return link_name;
    }

    public void setLink_name(Object link_name) {
        this.link_name = link_name;
    }

    public Object getLink_phone() {
        return link_phone;
    }

    public void setLink_phone(Object link_phone) {
        this.link_phone = link_phone;
    }

    public String getLegal_name() {
        return legal_name;
    }

    public void setLegal_name(String legal_name) {
        this.legal_name = legal_name;
    }

    public String getLegal_id() {
        return legal_id;
    }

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

    public Object getTaxes_certificate_num() {
        return taxes_certificate_num;
    }

    public void setTaxes_certificate_num(Object taxes_certificate_num) {
        this.taxes_certificate_num = taxes_certificate_num;
    }

    public Object getTaxes_distinguish_num() {
        return taxes_distinguish_num;
    }

    public void setTaxes_distinguish_num(Object taxes_distinguish_num) {
        this.taxes_distinguish_num = taxes_distinguish_num;
    }

    public Object getTaxes_certificate_img() {
        return taxes_certificate_img;
    }

    public void setTaxes_certificate_img(Object taxes_certificate_img) {
        this.taxes_certificate_img = taxes_certificate_img;
    }

    public Object getBank_account_name() {
        return bank_account_name;
    }

    public void setBank_account_name(Object bank_account_name) {
        this.bank_account_name = bank_account_name;
    }

    public Object getBank_number() {
        return bank_number;
    }

    public void setBank_number(Object bank_number) {
        this.bank_number = bank_number;
    }

    public Object getBank_name() {
        return bank_name;
    }

    public void setBank_name(Object bank_name) {
        this.bank_name = bank_name;
    }

    public Object getBank_img() {
        return bank_img;
    }

    public void setBank_img(Object bank_img) {
        this.bank_img = bank_img;
    }

    public Object getMedical_practitioners_name() {
        return medical_practitioners_name;
    }

    public void setMedical_practitioners_name(Object medical_practitioners_name) {
        this.medical_practitioners_name = medical_practitioners_name;
    }

    public Object getMedical_practitioners_sex() {
        return medical_practitioners_sex;
    }

    public void setMedical_practitioners_sex(Object medical_practitioners_sex) {
        this.medical_practitioners_sex = medical_practitioners_sex;
    }

    public Object getMedical_practitioners_address() {
        return medical_practitioners_address;
    }

    public void setMedical_practitioners_address(Object medical_practitioners_address) {
        this.medical_practitioners_address = medical_practitioners_address;
    }

    public Object getMedical_practitioners_type() {
        return medical_practitioners_type;
    }

    public void setMedical_practitioners_type(Object medical_practitioners_type) {
        this.medical_practitioners_type = medical_practitioners_type;
    }

    public Object getMedical_practitioners_range() {
        return medical_practitioners_range;
    }

    public void setMedical_practitioners_range(Object medical_practitioners_range) {
        this.medical_practitioners_range = medical_practitioners_range;
    }

    public Object getMedical_practitioners_idno() {
        return medical_practitioners_idno;
    }

    public void setMedical_practitioners_idno(Object medical_practitioners_idno) {
        this.medical_practitioners_idno = medical_practitioners_idno;
    }

    public Object getMedical_practitioners_birthday() {
        return medical_practitioners_birthday;
    }

    public void setMedical_practitioners_birthday(Object medical_practitioners_birthday) {
        this.medical_practitioners_birthday = medical_practitioners_birthday;
    }

    public Object getMedical_practitioners_establish_date() {
        return medical_practitioners_establish_date;
    }

    public void setMedical_practitioners_establish_date(Object medical_practitioners_establish_date) {
        this.medical_practitioners_establish_date = medical_practitioners_establish_date;
    }

    public Object getMedical_practitioners_establish_authority() {
        return medical_practitioners_establish_authority;
    }

    public void setMedical_practitioners_establish_authority(Object medical_practitioners_establish_authority) {
        this.medical_practitioners_establish_authority = medical_practitioners_establish_authority;
    }

    public Object getMedical_practitioners_no() {
        return medical_practitioners_no;
    }

    public void setMedical_practitioners_no(Object medical_practitioners_no) {
        this.medical_practitioners_no = medical_practitioners_no;
    }

    public Object getDoctor_practice_img() {
        return doctor_practice_img;
    }

    public void setDoctor_practice_img(Object doctor_practice_img) {
        this.doctor_practice_img = doctor_practice_img;
    }

    public Object getDoctor_credentials_no() {
        return doctor_credentials_no;
    }

    public void setDoctor_credentials_no(Object doctor_credentials_no) {
        this.doctor_credentials_no = doctor_credentials_no;
    }

    public Object getDoctor_credentials_establish_date() {
        return doctor_credentials_establish_date;
    }

    public void setDoctor_credentials_establish_date(Object doctor_credentials_establish_date) {
        this.doctor_credentials_establish_date = doctor_credentials_establish_date;
    }

    public Object getDoctor_credentials_img() {
        return doctor_credentials_img;
    }

    public void setDoctor_credentials_img(Object doctor_credentials_img) {
        this.doctor_credentials_img = doctor_credentials_img;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public Object getGoods_management_category() {
        return goods_management_category;
    }

    public void setGoods_management_category(Object goods_management_category) {
        this.goods_management_category = goods_management_category;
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

    public void setShop_level_apply(int shop_level_apply) {
        this.shop_level_apply = shop_level_apply;
    }

    public double getStore_space_capacity() {
        return store_space_capacity;
    }

    /**
     * Any double is accepted, including negative values, NaN and infinity. NaN compares unequal
     * even to itself, so an equality check on the getter's result fails for it.
     */
    public void setStore_space_capacity(double store_space_capacity) {
        this.store_space_capacity = store_space_capacity;
    }

    public Object getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(Object shop_logo) {
        this.shop_logo = shop_logo;
    }

    public Object getShop_banner() {
        return shop_banner;
    }

    public void setShop_banner(Object shop_banner) {
        this.shop_banner = shop_banner;
    }

    public Object getShop_desc() {
        return shop_desc;
    }

    public void setShop_desc(Object shop_desc) {
        this.shop_desc = shop_desc;
    }

    public Object getShop_recommend() {
        return shop_recommend;
    }

    public void setShop_recommend(Object shop_recommend) {
        this.shop_recommend = shop_recommend;
    }

    public Object getShop_themeid() {
        return shop_themeid;
    }

    public void setShop_themeid(Object shop_themeid) {
        this.shop_themeid = shop_themeid;
    }

    public Object getShop_theme_path() {
        return shop_theme_path;
    }

    public void setShop_theme_path(Object shop_theme_path) {
        this.shop_theme_path = shop_theme_path;
    }

    public Object getWap_themeid() {
        return wap_themeid;
    }

    public void setWap_themeid(Object wap_themeid) {
        this.wap_themeid = wap_themeid;
    }

    public Object getWap_theme_path() {
        return wap_theme_path;
    }

    public void setWap_theme_path(Object wap_theme_path) {
        this.wap_theme_path = wap_theme_path;
    }

    public double getShop_credit() {
        return shop_credit;
    }

    /**
     * The value is stored exactly as passed, with no rounding. A caller showing it must do its own
     * rounding or formatting.
     */
    public void setShop_credit(double shop_credit) {
        this.shop_credit = shop_credit;
    }

    public double getShop_praise_rate() {
        return shop_praise_rate;
    }

    public void setShop_praise_rate(double shop_praise_rate) {
        this.shop_praise_rate = shop_praise_rate;
    }

    public double getShop_description_credit() {
        return shop_description_credit;
    }

    public void setShop_description_credit(double shop_description_credit) {
        this.shop_description_credit = shop_description_credit;
    }

    public double getShop_service_credit() {
        return shop_service_credit;
    }

    public void setShop_service_credit(double shop_service_credit) {
        this.shop_service_credit = shop_service_credit;
    }

    public double getShop_delivery_credit() {
        return shop_delivery_credit;
    }

    public void setShop_delivery_credit(double shop_delivery_credit) {
        this.shop_delivery_credit = shop_delivery_credit;
    }

    public int getShop_collect() {
        return shop_collect;
    }

    public void setShop_collect(int shop_collect) {
        this.shop_collect = shop_collect;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public Object getShop_qq() {
        return shop_qq;
    }

    public void setShop_qq(Object shop_qq) {
        this.shop_qq = shop_qq;
    }

    public double getShop_commission() {
        return shop_commission;
    }

    /**
     * The commission is stored as passed. No range such as zero to one is enforced, so 1.5 or -0.2
     * is kept as given.
     */
    public void setShop_commission(double shop_commission) {
        this.shop_commission = shop_commission;
    }

    public int getGoods_warning_count() {
        return goods_warning_count;
    }

    /**
     * The count is stored as given. No method here increments it or compares it with goods_num, so
     * callers must keep the two consistent.
     */
    public void setGoods_warning_count(int goods_warning_count) {
        this.goods_warning_count = goods_warning_count;
    }

    public int getSelf_operated() {
        return self_operated;
    }

    /**
     * Any int is accepted. Nothing limits the value to 0 or 1, so code reading it as a flag must
     * decide how to treat other values such as 2 or -1.
     */
    public void setSelf_operated(int self_operated) {
        this.self_operated = self_operated;
    }
}
