/*
 * Tests value objects through their keyed accessors. set and get work by field name across class
 * levels, setString and getString convert text to typed fields and back, and cloneBind copies
 * objects. doTrimBind trims strings, and equals, hashCode and toString compare field by field.
 * user builds a User with padded strings, so trimming and equality become visible.
 */
package elnolin.rest.phone.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import elnolin.rest.phone.tdfcommonmodule.vo.MemberUserVo;
import elnolin.rest.phone.tdfcommonmodule.vo.SysNotification;
import elnolin.rest.phone.tdfcommonmodule.vo.security.BranchVo;
import elnolin.rest.phone.tdfcommonmodule.vo.security.Employee;
import elnolin.rest.phone.tdfcommonmodule.vo.shop.Brand;
import elnolin.rest.phone.tdfwidgetmodule.vo.User;

import org.junit.Test;

public class ValueObjectsTest {

    private User user() {
        User user = new User();
        user.set("id", " u1 ");
        user.set("entityId", " e1 ");
        user.set("roleName", " admin ");
        user.setString("lastVer", "3");
        user.setString("isSupper", "1");
        return user;
    }

    @Test
    public void keysReachEveryLevelAndTextIsConverted() {
        User user = user();
        assertEquals(" u1 ", user.get("id"));
        assertEquals(" e1 ", user.get("entityId"));
        assertEquals(" admin ", user.get("roleName"));
        // lastVer, set from "3", is stored as Integer 3, and getString turns it back into text.
        assertEquals(Integer.valueOf(3), user.get("lastVer"));
        assertEquals("3", user.getString("lastVer"));
        assertEquals("1", user.getString("isSupper"));
        // A short stored through set reads back as "1" from getString.
        user.set("isAllBranch", (short) 1);
        assertEquals("1", user.getString("isAllBranch"));
        // An unknown key reads as null rather than throwing.
        assertNull(user.get("unknown"));
        // increaseVersion adds one, so 3 becomes 4.
        user.increaseVersion();
        assertEquals("4", user.getString("lastVer"));

        MemberUserVo member = new MemberUserVo();
        member.setString("status", "2");
        // A number beyond int range, a decimal and a flag all round-trip as the same text.
        member.setString("time", "1700000000000");
        member.setString("profit", "12.5");
        member.setString("isRefesh", "1");
        assertEquals("2", member.getString("status"));
        assertEquals("1700000000000", member.getString("time"));
        assertEquals("12.5", member.getString("profit"));
        assertEquals("1", member.getString("isRefesh"));

        Employee employee = new Employee();
        employee.setString("birthday", "1990-04-05");
        employee.setString("workAge", "7");
        assertEquals("1990-04-05", employee.getString("birthday"));
        assertEquals("7", employee.getString("workAge"));
        BranchVo branch = new BranchVo();
        branch.setString("hasParent", "1");
        assertEquals("1", branch.getString("hasParent"));
    }

    @Test
    public void blankOrBadTextInAnIntFieldReadsAsZero() {
        MemberUserVo member = new MemberUserVo();
        member.setString("status", "2");
        // An empty string overwrites the earlier 2 and reads back as "0", and non-numeric "x" does
        // the same.
        member.setString("status", "");
        member.setString("industry", "x");
        assertEquals("0", member.getString("status"));
        assertEquals("0", member.getString("industry"));
        SysNotification notification = new SysNotification();
        // A single space also becomes 0.
        notification.setString("notifyKind", " ");
        assertEquals(0, notification.getNotifyKind());
    }

    @Test
    public void cloneTrimAndFieldByFieldEquality() {
        User user = user();
        // cloneBind returns a new object that is equal to the source and has matching hashCode and
        // toString.
        User copy = (User) user.cloneBind();
        assertNotSame(user, copy);
        assertEquals(user, copy);
        assertEquals(user.hashCode(), copy.hashCode());
        assertEquals(user.toString(), copy.toString());
        // toString starts with the class name and prints values untrimmed.
        assertTrue(user.toString(), user.toString().startsWith("User{") && user.toString().contains("roleName= admin "));

        // Trimming only the copy makes it unequal to the original, so equals compares field
        // values.
        copy.doTrimBind();
        assertEquals("u1", copy.getId());
        assertEquals("e1", copy.getEntityId());
        assertEquals("admin", copy.getRoleName());
        assertNotEquals(user, copy);
        // opUserId is not copied by doClone, so a clone of a user that has one differs from it.
        user.setOpUserId("op");
        assertNotEquals(user, user.cloneBind());
        // An object of another class compares unequal.
        assertNotEquals(user, new Employee());
    }

    @Test
    public void cloneKeepsRegionBrandAndEmployeeFields() {
        BranchVo branch = new BranchVo();
        branch.setCountryCode("86");
        // The country code survives cloning.
        assertEquals("86", branch.cloneBind().getCountryCode());

        Brand brand = new Brand();
        brand.setCode("b1");
        brand.setName("Brand");
        brand.setAddress("Road 1");
        brand.setStatus(1);
        brand.setIndustry(Brand.INDUSTRY_SALE);
        brand.setAppId("app");
        // All six fields set on Brand survive cloneBind, since the clone equals the original.
        assertEquals(brand, brand.cloneBind());

        Employee employee = new Employee();
        employee.setCountryCode("86");
        employee.setAvatarUrl("a.png");
        employee.setHeadImgUrl("h.png");
        employee.setEmployId("e7");
        employee.setFrozenStatus(1);
        employee.setLoginStatus(true);
        // Likewise, the six Employee fields set here survive the clone.
        assertEquals(employee, employee.cloneBind());
    }
}
