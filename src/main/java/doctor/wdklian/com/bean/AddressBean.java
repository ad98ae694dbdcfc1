package doctor.wdklian.com.bean;

/**
 * 地区树的省级节点，字段与下级节点Children相同
 */
public class AddressBean extends Children {
}
