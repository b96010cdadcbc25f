/*
 * Describes a three-level catalogue: a group with a name and its products, each product with a
 * price, stock count and one course, and each course with teacher data, start date and times,
 * class hours, seat count and an int type flag. The outer class holds no data itself; only its
 * nested static types carry values. All members are plain getters and setters, so nothing parses
 * the time strings, checks stock against seats, or fills in typeSuper; that is left to the code
 * that reads these objects.
 */
package com.thesis.mentor.mingshibanke.bean;

import java.util.List;

/**
 * The course catalogue: each element of the reply array is a group (a course type) parsed by Gson
 * into a ListBeanX; the field names match the keys.
 */
public class ClassListResponse2 {

    /**
     * One group: its name and its courses.
     */
    public static class ListBeanX {

        private String name;
        /**
         * Null until set; a group can also have an empty list, so callers should check both before
         * indexing.
         */
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One product of a group. typeSuper is not in the reply: the client sets it to the group's
         * name.
         */
        public static class ListBean {

            /**
             * Product id, distinct from the course id nested below; the two can differ for the
             * same row.
             */
            private int id;
            private String title;
            /**
             * A double, so prices like 0.1 are stored inexactly; format to two decimals before
             * showing.
             */
            private double money;
            /**
             * Plain int with no lower bound; 0 or a negative value is stored as given.
             */
            private int stock;
            /**
             * No parser value arrives here through this class alone; the setter is the only way it
             * changes, so it stays null until someone calls it.
             */
            private String typeSuper;
            /**
             * May be null, in which case chained calls such as getCourse().getTeacherName() throw
             * NullPointerException.
             */
            private CourseBean course;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public String getTypeSuper() {
                return typeSuper;
            }

            public void setTypeSuper(String typeSuper) {
                this.typeSuper = typeSuper;
            }

            public CourseBean getCourse() {
                return course;
            }

            public void setCourse(CourseBean course) {
                this.course = course;
            }

            /**
             * The course behind a product; the times are "yyyy-MM-dd HH:mm:ss".
             */
            public static class CourseBean {

                private int id;
                /**
                 * teacherId and teacherName are stored separately and never checked against each
                 * other.
                 */
                private int teacherId;
                private String teacherName;
                /**
                 * Stored as a string; nothing here loads or validates it.
                 */
                private String avatar;
                /**
                 * startDate, startTime and endTime are all kept as strings; comparing or sorting
                 * them needs parsing first.
                 */
                private String startDate;
                private String endTime;
                private String startTime;
                /**
                 * classHour and seatQty default to 0 until set, the same as a reply that gives 0.
                 */
                private int classHour;
                private int seatQty;
                /**
                 * Defaults to 0 until set, so a course whose value is never filled in reads as not
                 * equal to 1.
                 */
                private int course1vs1Type; //1为一对一课程

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getTeacherId() {
                    return teacherId;
                }

                public void setTeacherId(int teacherId) {
                    this.teacherId = teacherId;
                }

                public String getTeacherName() {
                    return teacherName;
                }

                public void setTeacherName(String teacherName) {
                    this.teacherName = teacherName;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getStartDate() {
                    return startDate;
                }

                public void setStartDate(String startDate) {
                    this.startDate = startDate;
                }

                public String getEndTime() {
                    return endTime;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }

                public String getStartTime() {
                    return startTime;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
                }

                public int getClassHour() {
                    return classHour;
                }

                public void setClassHour(int classHour) {
                    this.classHour = classHour;
                }

                public int getSeatQty() {
                    return seatQty;
                }

                public void setSeatQty(int seatQty) {
                    this.seatQty = seatQty;
                }

                public int getCourse1vs1Type() {
                    return course1vs1Type;
                }

                public void setCourse1vs1Type(int course1vs1Type) {
                    this.course1vs1Type = course1vs1Type;
                }
            }
        }
    }
}
