/*
 * Wraps a MemberInfoBean whose getters split combined fields: user_name may carry a phone in
 * parentheses and avator may carry a message count after '#'. getUser_name and getAvator return
 * the part before the separator. getUser_phone and getMessage_count fall back to the part after it
 * when their own field is missing. Those fallbacks read user_name and avator, so both must be set
 * before the getters are used.
 */
package com.zenviro.bean;

public class UserInfo {

    private MemberInfoBean member_info;



    public MemberInfoBean getMember_info() {
        return member_info;
    }

    public void setMember_info(MemberInfoBean member_info) {
        this.member_info = member_info;
    }

    public static class MemberInfoBean {

        private String user_name;
        private String user_phone;
        private String avator;
        private String message_count;
        private int point;
        private String level_name;
        private int fans_count;
        private int vipcout;
        private int jifen;
        private float huoli;
        private float gongxian;
        private Object weixin_unionid;
        private int favorites_store;
        private int favorites_goods;
        private int is_vip;

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_name() {
            // Returns the text before the first '('; for example name(123) gives name, a name
            // without '(' comes back whole, and a null user_name throws NullPointerException.
            return user_name.split("\\(")[0];
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getUser_phone() {
            // An empty phone is treated like a missing one, so the fallback also runs when the
            // field is set to an empty string.
            if(user_phone != null && user_phone.length() > 0){
                return user_phone;
            }
            // 未单独返回手机号时，从 "名字(手机号)" 形式的用户名中取出
            String[] ls = user_name.split("\\(");
            // Needs exactly one '(' with text after it: name(123) splits into name and 123),
            // giving 123, while name( or a(b(c) fall through to the default.
            if(ls.length == 2){
                return ls[1].split("\\)")[0];
            }
            return "未绑定";
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public String getAvator() {
            // Returns the text before the first '#'; pic.jpg#5 gives pic.jpg.
            return avator.split("#")[0];
        }

        public void setMessage_count(String message_count) {
            this.message_count = message_count;
        }

        public String getMessage_count() {
            // Unlike the phone check, only null triggers the fallback; an empty message_count is
            // returned as is.
            if(message_count != null){
                return message_count;
            }
            // 未单独返回消息数时，从 "头像#消息数" 形式的头像字段中取出
            String[] ls = avator.split("#");
            // pic.jpg#5 yields 5; pic.jpg with no '#' yields 0, and a null avator throws
            // NullPointerException.
            if(ls.length == 2){
                return ls[1];
            }
            return "0";
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public int getFans_count() {
            return fans_count;
        }

        public void setFans_count(int fans_count) {
            this.fans_count = fans_count;
        }

        public int getVipcout() {
            return vipcout;
        }

        public void setVipcout(int vipcout) {
            this.vipcout = vipcout;
        }

        public int getJifen() {
            return jifen;
        }

        public void setJifen(int jifen) {
            this.jifen = jifen;
        }

        public float getHuoli() {
            return huoli;
        }

        public void setHuoli(float huoli) {
            this.huoli = huoli;
        }

        public float getGongxian() {
            return gongxian;
        }

        public void setGongxian(float gongxian) {
            this.gongxian = gongxian;
        }

        public Object getWeixin_unionid() {
            return weixin_unionid;
        }

        public void setWeixin_unionid(Object weixin_unionid) {
            this.weixin_unionid = weixin_unionid;
        }

        public int getFavorites_store() {
            return favorites_store;
        }

        public void setFavorites_store(int favorites_store) {
            this.favorites_store = favorites_store;
        }

        public int getFavorites_goods() {
            return favorites_goods;
        }

        public void setFavorites_goods(int favorites_goods) {
            this.favorites_goods = favorites_goods;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }
    }


}
