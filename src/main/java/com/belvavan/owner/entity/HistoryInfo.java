/*
 * Read-only holder of a recruitment-post list: status and a list of posts, with no message field,
 * unlike most replies here. Each post carries its id, publish time, two counters and two nested
 * records, one for the job and one for the company. Post, job and company classes are
 * Serializable, so a whole post can be written out as one object.
 */
package com.belvavan.owner.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Recruitment posts (the owner's current ones or the company's history), each with its company.
 */
public class HistoryInfo {
    private String status;
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String recruitingID;
        /**
         * publishTime is a string with no format fixed here.
         */
        private String publishTime;
        /**
         * commendNum and resumeNum are ints, so they read 0 when never set.
         */
        private int commendNum;
        private int resumeNum;
        private RecruitingInformationBean recruitingInformation;
        private CompanyInformationBean companyInformation;

        public String getRecruitingID() {
            return recruitingID;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public int getCommendNum() {
            return commendNum;
        }

        public int getResumeNum() {
            return resumeNum;
        }

        public RecruitingInformationBean getRecruitingInformation() {
            return recruitingInformation;
        }

        public CompanyInformationBean getCompanyInformation() {
            return companyInformation;
        }

        public static class RecruitingInformationBean implements Serializable {
            /**
             * Spelled trunkType, unlike truckType in the fleet reply; keep the name as it stands.
             */
            private String trunkType;
            /**
             * salary is a string, so a value such as a range stays text and cannot be summed
             * directly.
             */
            private String salary;
            private String license;
            private String workingSpace;
            /**
             * recruitingNumbers is the only number in the job record; the rest are strings.
             */
            private int recruitingNumbers;
            private String experience;
            private String welfare;
            private String requirement;
            /**
             * insideReccommend and webRecruiting are strings, not booleans, and their values are
             * not fixed here.
             */
            private String insideReccommend;
            private String webRecruiting;

            public String getTrunkType() {
                return trunkType;
            }

            public String getSalary() {
                return salary;
            }

            public String getLicense() {
                return license;
            }

            public String getWorkingSpace() {
                return workingSpace;
            }

            public int getRecruitingNumbers() {
                return recruitingNumbers;
            }

            public String getExperience() {
                return experience;
            }

            public String getWelfare() {
                return welfare;
            }

            public String getRequirement() {
                return requirement;
            }

            public String getInsideReccommend() {
                return insideReccommend;
            }

            public String getWebRecruiting() {
                return webRecruiting;
            }
        }

        public static class CompanyInformationBean implements Serializable {
            private String name;
            /**
             * size and kind are strings, kept as the reply gives them.
             */
            private String size;
            private String kind;
            private String companyAddress;
            private String introduction;

            public String getName() {
                return name;
            }

            public String getSize() {
                return size;
            }

            public String getKind() {
                return kind;
            }

            public String getCompanyAddress() {
                return companyAddress;
            }

            public String getIntroduction() {
                return introduction;
            }
        }
    }
}
