/*
 * Carries a list of MemberUserVo entries together with the brand and branch they are grouped
 * under. It holds these as plain fields with getters and setters and has no logic of its own.
 * Nothing ties the ids and names to the entries in the list, so callers set each field separately.
 */
package elnolin.rest.phone.tdfcommonmodule.vo;

import java.io.Serializable;
import java.util.List;

public class MemberUserArrayVo implements Serializable{

    private List<MemberUserVo> memberUserVoList;

    private String brandName;

    private String branchName;

    private String branchId;

    private String brandId;

    /**
     * Held as a String here, while MemberUserVo keeps its isRefesh as a Short.
     */
    private String isRefesh;


    public String getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getIsRefesh() {
        return isRefesh;
    }

    public List<MemberUserVo> getMemberUserVoList() {
        return memberUserVoList;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setIsRefesh(String isRefesh) {
        this.isRefesh = isRefesh;
    }

    public void setMemberUserVoList(List<MemberUserVo> memberUserVoList) {
        this.memberUserVoList = memberUserVoList;
    }
}
