/*
 * Holds invited members as a list of entries, each with a name, an avatar and a join time text.
 */
package com.zenviro.bean;

import java.util.List;

/**
 * memberinviter/user result.
 */
public class InvitationRecordBean {

    private List<ListBean> list;

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One invited member; the generic name ListBean means code should refer to it through
     * InvitationRecordBean.
     */
    public static class ListBean {

        private String member_name;
        /**
         * Avatar string, which is null when absent, so an image loader reading it must accept
         * null.
         */
        private String member_avatar;
        /**
         * Shown as it comes.
         */
        private String member_add_time;

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_avatar(String member_avatar) {
            this.member_avatar = member_avatar;
        }

        public String getMember_avatar() {
            return member_avatar;
        }

        public void setMember_add_time(String member_add_time) {
            this.member_add_time = member_add_time;
        }

        public String getMember_add_time() {
            return member_add_time;
        }
    }
}
