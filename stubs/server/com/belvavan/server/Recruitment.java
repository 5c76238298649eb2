/*
 * Part of the backend stand-in (not the real server): the older version's driver recruitment.
 * Companies publish, withdraw and republish posts; drivers (their app is not this one) keep
 * resumes in a talent pool, apply to posts or are recommended for them; the owner reads the
 * resumes sent to a post, invites to an interview or turns them down.
 */
package com.belvavan.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Recruitment {
    /** A company of an owner, as a post shows it. */
    public static class Company {
        public String id;
        public String ownerId;
        public String name = "";
        public String contacts = "";
        public String phoneNumber = "";
        public String size = "";
        public String kind = "";
        public String address = "";
        public String introduction = "";
    }

    /** A recruitment post, with the company data it was published with. */
    public static class Post {
        public String recruitingID;
        public String ownerID;
        public String companyId;
        public String publishTime;
        public boolean revoked;
        public final Map<String, String> recruitingInformation = new LinkedHashMap<>();
        public int recruitingNumbers;
        public final Map<String, String> companyInformation = new LinkedHashMap<>();
        public final List<Application> applications = new ArrayList<>();
        public final List<Referral> referrals = new ArrayList<>();
    }

    /** A driver's resume. */
    public static class Resume {
        public String resumeID;
        public String name;
        public int age;
        public String portrait = "";
        public String level = "车手";
        public String phoneNumber = "";
        public String address = "";
        public String city = "";
        public String truckType = "";
        public String license = "";
        public String certificate = "0";
        public String workYears = "";
        public String experience = "";
        public String salaryExpectation = "";
        public String starting = "";
        public String stopping = "";
        public String sendingTime;
    }

    /** A resume sent to a post; replyStatus "0" unread, "1" read, "2" invited, "3" not suitable. */
    public static class Application {
        public Resume resume;
        public String replyStatus = "0";
        public Map<String, String> invitation;
    }

    /** A driver recommended (internal referral) for a post. */
    public static class Referral {
        public String name;
        public int age;
        public String truckType = "";
        public String workYears = "";
        public String city = "";
    }

    private static final Map<Backend, Recruitment> ALL = new ConcurrentHashMap<>();
    private static final String[] POST_FIELDS = {"trunkType", "salary", "license", "workingSpace", "experience",
            "welfare", "requirement"};
    private final Store store;
    public final List<Company> companies = new ArrayList<>();
    public final List<Post> posts = new ArrayList<>();
    /** The talent pool: resumes drivers keep open to any company. */
    public final List<Resume> talents = new ArrayList<>();

    private Recruitment(Store store) {
        this.store = store;
    }

    /** The recruitment state of a running backend. */
    public static Recruitment of(Backend backend) {
        return ALL.get(backend);
    }

    /** A company of the owner, with a fresh id. */
    public Company addCompany(String ownerId, String name) {
        synchronized (store) {
            Company company = new Company();
            company.id = store.newId();
            company.ownerId = ownerId;
            company.name = name;
            companies.add(company);
            return company;
        }
    }

    /** A current post of the company (as published from the app), for a truck type and salary. */
    public Post addPost(Company company, String trunkType, String salary) {
        synchronized (store) {
            Post post = new Post();
            post.recruitingID = store.newId();
            post.ownerID = company.ownerId;
            post.companyId = company.id;
            post.publishTime = now();
            post.recruitingNumbers = 1;
            for (String field : POST_FIELDS) {
                post.recruitingInformation.put(field, "");
            }
            post.recruitingInformation.put("trunkType", trunkType);
            post.recruitingInformation.put("salary", salary);
            post.recruitingInformation.put("insideReccommend", "0");
            post.recruitingInformation.put("webRecruiting", "0");
            post.companyInformation.put("name", company.name);
            posts.add(0, post);
            return post;
        }
    }

    /** A resume with a fresh id, sent now. */
    public Resume newResume(String name, int age) {
        Resume resume = new Resume();
        resume.resumeID = store.newId();
        resume.name = name;
        resume.age = age;
        resume.sendingTime = now();
        return resume;
    }

    /** A driver puts a resume into the talent pool. */
    public void addTalent(Resume resume) {
        synchronized (store) {
            talents.add(resume);
        }
    }

    /** A driver sends a resume to a post. */
    public Application apply(String recruitingId, Resume resume) {
        synchronized (store) {
            Application application = new Application();
            application.resume = resume;
            post(recruitingId).applications.add(application);
            return application;
        }
    }

    /** A driver is recommended for a post. */
    public void refer(String recruitingId, Referral referral) {
        synchronized (store) {
            post(recruitingId).referrals.add(referral);
        }
    }

    public Post post(String recruitingId) {
        synchronized (store) {
            for (Post post : posts) {
                if (post.recruitingID.equals(recruitingId)) {
                    return post;
                }
            }
            throw new Backend.ApiError("1", "招聘信息不存在");
        }
    }

    static void register(Backend backend) {
        Recruitment recruitment = new Recruitment(backend.store);
        ALL.put(backend, recruitment);
        String v1 = Etc.V1;
        // The company data a new post starts from.
        backend.on(v1 + "/recruitment/getCompanyInfo", call -> {
            Company company = recruitment.company(call.require("companyID"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("name", company.name);
            result.put("contacts", company.contacts);
            result.put("phoneNumber", company.phoneNumber);
            result.put("size", company.size);
            result.put("kind", company.kind);
            result.put("address", company.address);
            result.put("introduction", company.introduction);
            return result;
        });
        // Publishes a post; the company data it carries also becomes the company's.
        backend.on(v1 + "/recruitment/recruitings/", call -> {
            String ownerId = call.require("ownerID");
            if (backend.store.accountById(ownerId) == null) {
                throw new Backend.ApiError("2", "用户不存在");
            }
            Company company = recruitment.company(call.require("companyInfoId"));
            if (!company.ownerId.equals(ownerId)) {
                throw new Backend.ApiError("1", "不是您的公司");
            }
            if (!call.param("insideReccommend").equals("0") && !call.param("webRecruiting").equals("0")) {
                throw new Backend.ApiError("1", "请选择招聘方式");
            }
            Post post = new Post();
            try {
                post.recruitingNumbers = Integer.parseInt(call.require("recruitingNumber"));
            } catch (NumberFormatException e) {
                post.recruitingNumbers = 0;
            }
            if (post.recruitingNumbers < 1) {
                throw new Backend.ApiError("1", "招聘人数有误");
            }
            for (String field : POST_FIELDS) {
                post.recruitingInformation.put(field, call.require(field));
            }
            post.recruitingInformation.put("insideReccommend", call.param("insideReccommend"));
            post.recruitingInformation.put("webRecruiting", call.param("webRecruiting"));
            // "name" is the contact person the app keeps, and phoneNumber the contact's phone.
            company.contacts = call.require("name");
            company.phoneNumber = call.require("phoneNumber");
            company.size = call.require("size");
            company.kind = call.require("kind");
            company.address = call.require("address");
            company.introduction = call.require("discription");
            post.recruitingID = backend.store.newId();
            post.ownerID = ownerId;
            post.companyId = company.id;
            post.publishTime = now();
            post.companyInformation.put("name", company.name);
            post.companyInformation.put("size", company.size);
            post.companyInformation.put("kind", company.kind);
            post.companyInformation.put("companyAddress", company.address);
            post.companyInformation.put("introduction", company.introduction);
            recruitment.posts.add(0, post);
            return new Backend.Reply("发布成功", null);
        });
        // The owner's current posts, newest first.
        backend.on(v1 + "/recruitment/recruting/", call -> {
            String ownerId = call.require("ownerID");
            List<Post> current = new ArrayList<>();
            for (Post post : recruitment.posts) {
                if (post.ownerID.equals(ownerId) && !post.revoked) {
                    current.add(post);
                }
            }
            return rows(Etc.page(current, call));
        });
        // Every post the company published, withdrawn ones too, newest first.
        backend.on(v1 + "/recruitment/recruitmentHistory", call -> {
            String companyId = call.require("companyId");
            List<Post> history = new ArrayList<>();
            for (Post post : recruitment.posts) {
                if (post.companyId.equals(companyId)) {
                    history.add(post);
                }
            }
            return rows(Etc.page(history, call));
        });
        // Withdraws a post.
        backend.on(v1 + "/recruitment/recruitings/*", call -> {
            Post post = recruitment.post(call.path.substring(call.path.lastIndexOf('/') + 1));
            if (post.revoked) {
                throw new Backend.ApiError("1", "该招聘信息已撤销");
            }
            post.revoked = true;
            return new Backend.Reply("撤销成功", null);
        });
        // Publishes a post again, as new: it is current again and its time is now.
        backend.on(v1 + "/recruitment/redistribute/*", call -> {
            Post post = recruitment.post(call.path.substring(call.path.lastIndexOf('/') + 1));
            post.revoked = false;
            post.publishTime = now();
            recruitment.posts.remove(post);
            recruitment.posts.add(0, post);
            return new Backend.Reply("重新发布成功", null);
        });
        // The resumes sent to a post, with the owner's answer to each.
        backend.on(v1 + "/recruitment/resumes/*", call -> {
            Post post = recruitment.post(call.path.substring(call.path.lastIndexOf('/') + 1));
            List<Map<String, Object>> result = new ArrayList<>();
            for (Application application : post.applications) {
                Map<String, Object> row = resume(application.resume);
                row.put("replyStatus", application.replyStatus);
                result.add(row);
            }
            return result;
        });
        // One page of the talent pool.
        backend.on(v1 + "/recruitment/resumes", call -> {
            List<Map<String, Object>> result = new ArrayList<>();
            for (Resume resume : Etc.page(recruitment.talents, call)) {
                result.add(resume(resume));
            }
            return result;
        });
        // The drivers recommended for a post.
        backend.on(v1 + "/recruitment/internalReferralDrivers/", call ->
                recruitment.post(call.require("recruitingId")).referrals);
        // Invites the driver of a resume sent to a post to an interview.
        backend.on(v1 + "/recruitment/interviewinvatation", call -> {
            Application application = recruitment.application(call.require("recruitingId"), call.require("resumeID"));
            Map<String, String> invitation = new LinkedHashMap<>();
            invitation.put("time", call.require("time"));
            invitation.put("place", call.require("place"));
            invitation.put("phone", call.require("phone"));
            invitation.put("contact", call.param("contact"));
            application.invitation = invitation;
            application.replyStatus = "2";
            return new Backend.Reply("邀请面试成功", null);
        });
        // Answers a resume: "1" read (only an unread one), "2" invited, "3" not suitable.
        backend.on(v1 + "/resumens/processingApplications/", call -> {
            Application application = recruitment.application(call.require("recruitingId"), call.require("resumeId"));
            String status = call.require("status");
            if (!status.equals("1") && !status.equals("2") && !status.equals("3")) {
                throw new Backend.ApiError("1", "状态有误");
            }
            if (!status.equals("1") || application.replyStatus.equals("0")) {
                application.replyStatus = status;
            }
            return new Backend.Reply("操作成功", null);
        });
    }

    private Company company(String companyId) {
        for (Company company : companies) {
            if (company.id.equals(companyId)) {
                return company;
            }
        }
        throw new Backend.ApiError("1", "公司不存在");
    }

    private Application application(String recruitingId, String resumeId) {
        for (Application application : post(recruitingId).applications) {
            if (application.resume.resumeID.equals(resumeId)) {
                return application;
            }
        }
        throw new Backend.ApiError("1", "简历不存在");
    }

    private static List<Map<String, Object>> rows(List<Post> posts) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Post post : posts) {
            Map<String, Object> information = new LinkedHashMap<>(post.recruitingInformation);
            information.put("recruitingNumbers", post.recruitingNumbers);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("recruitingID", post.recruitingID);
            row.put("publishTime", post.publishTime);
            row.put("commendNum", post.referrals.size());
            row.put("resumeNum", post.applications.size());
            row.put("recruitingInformation", information);
            row.put("companyInformation", post.companyInformation);
            result.add(row);
        }
        return result;
    }

    private static Map<String, Object> resume(Resume resume) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("resumeID", resume.resumeID);
        row.put("name", resume.name);
        row.put("age", resume.age);
        row.put("portrait", resume.portrait);
        row.put("level", resume.level);
        row.put("phoneNumber", resume.phoneNumber);
        row.put("address", resume.address);
        row.put("city", resume.city);
        row.put("truckType", resume.truckType);
        row.put("license", resume.license);
        row.put("certificate", resume.certificate);
        row.put("workYears", resume.workYears);
        row.put("experience", resume.experience);
        row.put("salaryExpectation", resume.salaryExpectation);
        row.put("starting", resume.starting);
        row.put("stopping", resume.stopping);
        row.put("sendingTime", resume.sendingTime);
        return row;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
