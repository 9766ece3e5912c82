/*
 * Stand-in for the job-site server that HuntingJob talks to, which can't be had here.
 * A small working replacement on the JDK's com.sun.net.httpserver: it listens on 127.0.0.1:80
 * (stubs/hosts points every host name the app uses at this machine), routes on the path alone
 * and without regard to case, keeps its records in memory and answers each endpoint in the
 * shape the app parses. Its reference data (areas, cities, job classes) is stubs/reference.txt.
 */
package jobsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class JobSiteServer {
	private static JobSiteServer instance;

	/** Reference data: each row holds id, name and parent ("" for areas and big classes). */
	final List<Map<String, String>> areas = new ArrayList<>(), cities = new ArrayList<>(),
			bigClasses = new ArrayList<>(), smallClasses = new ArrayList<>();
	/** Records, newest last. */
	final List<Map<String, String>> accounts = new ArrayList<>(), resumes = new ArrayList<>(),
			jobs = new ArrayList<>(), deliveries = new ArrayList<>(), personFollows = new ArrayList<>(),
			companyFollows = new ArrayList<>(), letters = new ArrayList<>(), points = new ArrayList<>(),
			companyPics = new ArrayList<>();
	final Map<String, byte[]> pictures = new HashMap<>();
	/** The last SMS code sent to each mobile, as its owner's phone would show it. */
	final Map<String, String> sms = new HashMap<>();
	private String lastUri;
	private int nextId = 1;
	/** The stand-in's own date, by which points count as today's or yesterday's. */
	public Date today = new Date();

	/** Starts the stand-in on port 80 once, and empties its records on every call. */
	public static synchronized JobSiteServer start() throws IOException {
		if (instance == null) {
			JobSiteServer s = new JobSiteServer();
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			http.createContext("/", s::handle);
			http.setExecutor(Executors.newCachedThreadPool());
			http.start();
			instance = s;
		}
		instance.reset();
		return instance;
	}

	/** The address of the request that came last, query included. */
	public synchronized String lastUri() {
		return lastUri;
	}

	/** The SMS the gateway last sent to this mobile. */
	public synchronized String sms(String mobile) {
		return sms.get(mobile);
	}

	synchronized void reset() throws IOException {
		for (List<Map<String, String>> t : List.of(areas, cities, bigClasses, smallClasses, accounts, resumes,
				jobs, deliveries, personFollows, companyFollows, letters, points, companyPics)) {
			t.clear();
		}
		pictures.clear();
		sms.clear();
		nextId = 1;
		today = new Date();
		for (String line : Files.readAllLines(Paths.get("stubs/reference.txt"), StandardCharsets.UTF_8)) {
			String[] kind = line.split(" ", 2);
			if (kind.length < 2 || line.startsWith("#")) continue;
			String[] parts = kind[1].split(":", 2);
			boolean area = kind[0].equals("area");
			String parent = (area ? areas : bigClasses).size() + 1 + "";
			(area ? areas : bigClasses).add(row("id", parent, "name", parts[0].trim(), "parent", ""));
			List<Map<String, String>> children = area ? cities : smallClasses;
			for (String child : parts[1].split(",")) {
				children.add(row("id", children.size() + 1 + "", "name", child.trim(), "parent", parent));
			}
		}
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		byte[] reply;
		String type = "text/html; charset=utf-8";
		lastUri = ex.getRequestURI().toString();
		try {
			String path = ex.getRequestURI().getPath().toLowerCase();
			if (path.startsWith("/job/pic/")) {
				reply = pictures.get(path.substring(9));
				type = "image/png";
				if (reply == null) {
					ex.sendResponseHeaders(404, -1);
					ex.close();
					return;
				}
			} else {
				Map<String, String> p = params(ex);
				reply = answer(path.substring(path.lastIndexOf('/') + 1), p, ex).getBytes(StandardCharsets.UTF_8);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply = "0".getBytes();
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(reply);
		} catch (IOException e) {
			// the app may drop a connection whose reply it does not read
		}
	}

	/** Query and form parameters alike; missing, empty and "null" all read as "". */
	private Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		in.transferTo(body);
		String query = ex.getRequestURI().getRawQuery();
		for (String s : new String[] {query, body.toString(StandardCharsets.ISO_8859_1)}) {
			if (s == null) continue;
			// raw non-ASCII characters in a query arrive as UTF-8 bytes read one by one
			s = new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
			for (String pair : s.split("&")) {
				int eq = pair.indexOf('=');
				if (eq <= 0) continue;
				String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
				p.put(pair.substring(0, eq).toLowerCase(), value.equals("null") ? "" : value.trim());
			}
		}
		return p;
	}

	private String answer(String endpoint, Map<String, String> p, HttpExchange ex) {
		String id = p.getOrDefault("id", ""), userid = p.getOrDefault("userid", ""),
				baseid = p.getOrDefault("baseid", ""), mobile = p.getOrDefault("mobile", "");
		Map<String, String> account = find(accounts, "id", id);
		switch (endpoint) {
		// accounts
		case "getpass.aspx":
			if (find(accounts, "mobile", p.getOrDefault("mobiles", "")) != null) return "-1";
			sms.put(p.getOrDefault("mobiles", ""), p.getOrDefault("yzm", ""));
			return p.getOrDefault("yzm", "");
		case "person_reg.asp": {
			if (mobile.isEmpty()) return "2";
			if (find(accounts, "mobile", mobile) != null) return "0";
			Map<String, String> a = add(accounts, "mobile", mobile, "password", p.getOrDefault("password", ""),
					"dengji", p.getOrDefault("dengji", "1"), "fromtypes", p.getOrDefault("fromtypes", ""));
			return "1," + a.get("id");
		}
		case "person_login.asp": {
			Map<String, String> a = find(accounts, "mobile", mobile);
			if (a == null || !a.get("password").equals(p.getOrDefault("password", ""))) return "0,0,0";
			earn(a, "login");
			return a.get("dengji") + "," + a.get("id") + "," + unread(a.get("id"));
		}
		// reference data
		case "big_class.asp":
			return json("bigclass", "bigclasslist", bigClasses, "bigstorid=id", "bclassname=name");
		case "small_class.asp":
			return json("smallclass", "smallclasslist", where(smallClasses, "parent", p.get("sortid")),
					"smallstorid=id", "sclassname=name");
		case "city_area.asp":
			return json("cityarea", "cityarealist", areas, "areaid=id", "areaname=name");
		case "quyu_area.asp":
			return json("cityaddr", "cityaddrlist", where(cities, "parent", p.get("areaid")), "cityid=id", "cityname=name");
		// browsing
		case "login_reg_index.asp": {
			List<Map<String, String>> rows = resumeRows(newest(resumes));
			rows.forEach(r -> r.put("jobcount", jobs.size() + ""));
			return json("loginreg", "loginreglist", rows.subList(0, Math.min(10, rows.size())), "userid", "id",
					"jobcount", "perpic");
		}
		case "company_index.asp":
			return json("company", "companylist", jobRows(newest(jobs)), "id=comid", "baseid=id", "jobname", "jobnote",
					"editdate", "province");
		case "company_list.asp":
			return json("company", "companylist", jobRows(filter(jobs, p)), "id=comid", "baseid=id", "jobname", "jobnote",
					"editdate", "province");
		case "person_index.asp": {
			String place = p.getOrDefault("province", "");
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> r : resumeRows(newest(resumes))) {
				if (place.isEmpty() || near(place, r.get("Province")) || near(place, r.get("city"))) rows.add(r);
			}
			return json("person", "personlist", rows, "id=userid", "baseid=id", "username", "sex", "age", "perpic",
					"qualification", "position_b", "position_s", "Province", "datetime");
		}
		case "person_list.asp":
			return json("person", "personlist", resumeRows(filter(resumes, p)), "id", "userid", "username", "sex", "age",
					"perpic", "qualification", "position_b", "position_s", "Province", "datetime");
		case "person_detail.asp":
		case "company_newtoudi_detail.asp": {
			boolean view = endpoint.equals("person_detail.asp");
			Map<String, String> r = find(resumes, "id", view ? id : baseid);
			if (r == null) r = find(resumes, "userid", view ? userid : id);
			if (r != null && view) r.merge("viewcount", "1", JobSiteServer::plus);
			return json("persondetail", "persondetaillist", resumeRows(r == null ? List.of() : List.of(r)), RESUME_KEYS);
		}
		case "company_detail1.asp": {
			Map<String, String> j = find(jobs, "id", baseid);
			if (j != null) j.merge("viewcount", "1", JobSiteServer::plus);
			return json("comdet", "comdetlist", jobRows(j == null ? List.of() : List.of(j)), "id=comid", "jobname",
					"companyname", "companyindustry", "companynum", "companycontent", "salary", "qualification", "quantity",
					"workexp", "province", "jobnote", "viewcount", "editdate", "mobile", "email", "username");
		}
		// the job seeker
		case "person_center_index.asp":
		case "person_info.asp": {
			List<Map<String, String>> rows = new ArrayList<>();
			if (account != null && (mobile.isEmpty() || mobile.equals(account.get("mobile")))) {
				Map<String, String> r = new HashMap<>(account);
				r.put("usermoney", total(id) + "");
				r.put("yn", unread(id) + "");
				rows.add(r);
			}
			return endpoint.equals("person_info.asp")
					? json("personinfo", "personinfolist", rows, "id", "username", "sex", "age", "mobile", "email", "perpic")
					: json("perinfo", "perinfoList", rows, "id", "username", "sex", "age", "perpic", "usermoney", "yn");
		}
		case "person_addinfo.asp":
		case "company_addinfo.asp":
			if (account == null) return "0";
			for (String k : new String[] {"username", "email", "age", "sex", "tel", "companyname", "companycontent", "address"}) {
				if (p.containsKey(k)) account.put(k, p.get(k));
			}
			return "1";
		case "person_center_resume.asp":
		case "person_center_editresume.asp": {
			if (p.getOrDefault("mobiles", "").isEmpty()) return "-1";
			boolean edit = endpoint.equals("person_center_editresume.asp");
			Map<String, String> r = edit ? find(resumes, "id", baseid) : null;
			if (account == null || edit && (r == null || !r.get("userid").equals(id))) return "2";
			if (r == null) {
				r = add(resumes, "userid", id, "viewcount", "0", "salary", "面议");
				earn(account, "resume");
			}
			for (String k : new String[] {"mobiles", "sortid", "typeid", "areaid", "cityid", "descriptions",
					"qualification", "workexp", "pingjia", "issh"}) {
				r.put(k, p.getOrDefault(k, ""));
			}
			r.put("datetime", day(new Date()));
			return "1";
		}
		case "person_manage_resume.asp":
			return json("person", "personlist", resumeRows(where(resumes, "userid", id)), "baseid=id", "userid",
					"position_s", "descriptions", "datetime");
		case "person_resume_detail.asp": {
			Map<String, String> r = find(resumes, "id", id);
			return json("resdetail", "resdetaillist", resumeRows(r == null ? List.of() : List.of(r)), RESUME_KEYS);
		}
		case "person_delete_resume.asp": {
			Map<String, String> r = find(resumes, "id", baseid);
			if (r == null || !r.get("userid").equals(userid)) return "2";
			resumes.remove(r);
			return "1";
		}
		case "person_toudi_resume.asp":
			if (find(accounts, "id", userid) == null) return "-2";
			if (find(deliveries, "userid", userid, "combaseid", p.get("combaseid")) != null) return "0";
			add(deliveries, "userid", userid, "baseid", baseid, "comid", id, "combaseid", p.getOrDefault("combaseid", ""),
					"datetime", day(new Date()));
			return "1";
		case "person_toudi_list.asp": {
			return json("deliverContdet", "deliverContdetList",
					jobRows(linked(where(deliveries, "userid", id), jobs, "combaseid")), "id=comid", "combaseid=id", "companyname",
					"jobname", "jobnote", "province", "editdate");
		}
		case "person_guanzhu.asp":
			if (find(accounts, "id", userid) == null) return "-2";
			if (find(personFollows, "userid", userid, "baseid", baseid) != null) return "0";
			add(personFollows, "userid", userid, "comid", id, "baseid", baseid, "datetime", day(new Date()));
			return "1";
		case "person_guanzhu_list.asp": {
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> f : newest(where(personFollows, "userid", id))) {
				Map<String, String> r = new HashMap<>(f);
				r.put("companyname", name(f.get("comid")));
				rows.add(r);
			}
			return json("GuanZhuContdet", "GuanZhuContdetList", rows, "id=comid", "baseid", "companyname", "datetime");
		}
		case "person_spend_list.asp":
			return json("UserContdet", "UserContdetList", letterRows(newest(where(letters, "userid", id))), LETTER_KEYS);
		case "person_spend_detail.asp": {
			Map<String, String> l = find(letters, "id", id);
			if (l != null) l.put("read", "1");
			return json("ansdetail", "ansdetailList", letterRows(l == null ? List.of() : List.of(l)), LETTER_KEYS);
		}
		case "person_spend_huifu.asp": {
			if (mobile.isEmpty()) return "-2";
			Map<String, String> l = find(letters, "id", id);
			if (l == null) return "2";
			l.put("reply", p.getOrDefault("ansinfocontent", ""));
			return "1";
		}
		case "person_usermoney_today.asp":
		case "company_usermoney_today.asp":
			return json("personmoneyman", "personmoneymanlist", List.of(row("id", id, "usermoney", total(id) + "",
					"loginmoney", earned(id, "login", 0), "resumemoney", earned(id, "resume", 0),
					"jobinfomoney", earned(id, "job", 0))), "id", "usermoney", "loginmoney", "resumemoney", "jobinfomoney");
		case "person_usermoney_yestday.asp":
		case "company_usermoney_yestday.asp":
			return json("personmoneyman", "personmoneymanlist", List.of(row("ystloginmoney", earned(id, "login", 1),
					"ystresumemoney", earned(id, "resume", 1), "loginmoney", earned(id, "login", 1),
					"jobinfomoney", earned(id, "job", 1))), "ystloginmoney", "ystresumemoney", "loginmoney", "jobinfomoney");
		// the company
		case "company_info.asp":
			return json("cominfo", "cominfolist", account == null ? List.of() : List.of(account), "id", "username",
					"email", "mobile", "tel", "address", "companycontent", "companyname");
		case "company_caiji.asp": {
			String name = p.getOrDefault("companyname", "");
			for (Map<String, String> a : accounts) {
				if (account != null && a != account && !name.isEmpty() && name.equals(a.get("companyname"))) {
					for (String k : new String[] {"companyname", "username", "email", "tel", "address", "companycontent",
							"companyindustry", "companynum"}) {
						if (a.containsKey(k)) account.put(k, a.get(k));
					}
					return "1";
				}
			}
			return "0";
		}
		case "company_add_resume.asp": {
			if (account == null) return "0";
			Map<String, String> j = add(jobs, "comid", id, "viewcount", "0", "editdate", day(new Date()));
			for (String k : new String[] {"typeid", "sortid", "areaid", "cityid", "salary", "qualification", "quantity",
					"workexp", "jobnote", "jobname"}) {
				j.put(k, p.getOrDefault(k, ""));
			}
			earn(account, "job");
			return "1";
		}
		case "company_manage_job.asp":
			return json("comjob", "comjoblist", jobRows(newest(where(jobs, "comid", id))), "id", "jobname", "jobnote",
					"editdate", "province");
		case "company_delete_resume.asp": {
			Map<String, String> j = find(jobs, "id", id);
			if (j == null || !j.get("comid").equals(userid)) return "2";
			jobs.remove(j);
			return "1";
		}
		case "company_newtoudi_list.asp":
			return json("deliverContdet", "deliverContdetList",
					resumeRows(linked(where(deliveries, "comid", id), resumes, "baseid")), LINKED_RESUME_KEYS);
		case "company_guanzhu.asp": {
			if (find(accounts, "id", userid) == null || find(accounts, "id", id) == null) return "-2";
			Map<String, String> r = find(resumes, "id", baseid);
			if (r == null) return "2";
			if (find(companyFollows, "comid", userid, "baseid", r.get("id")) != null) return "0";
			add(companyFollows, "comid", userid, "userid", id, "baseid", r.get("id"), "datetime", day(new Date()));
			return "1";
		}
		case "company_guanzhu_list.asp":
			return json("GuanZhuContdet", "GuanZhuContdetList",
					resumeRows(linked(where(companyFollows, "comid", id), resumes, "baseid")), LINKED_RESUME_KEYS);
		case "company_spend_message.asp": {
			Map<String, String> company = find(accounts, "mobile", mobile);
			if (company == null) return "-2";
			if (find(accounts, "id", id) == null) return "2";
			add(letters, "comid", company.get("id"), "userid", id, "InfoContent", p.getOrDefault("infocontent", ""),
					"Datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "read", "0");
			return "1";
		}
		// pictures
		case "person_uppic.asp":
		case "company_uppic.asp": {
			if (account == null || p.getOrDefault("pic", "").isEmpty()) return "2";
			String pic = nextId++ + "";
			pictures.put(pic, Base64.getMimeDecoder().decode(p.get("pic")));
			String url = "http://" + ex.getRequestHeaders().getFirst("Host") + "/job/pic/" + pic;
			if (endpoint.equals("person_uppic.asp")) {
				account.put("perpic", url);
			} else {
				add(companyPics, "comid", id, "perpic", url);
			}
			return "1";
		}
		case "company_pic.asp":
			return json("compic", "compiclist", where(companyPics, "comid", id), "id", "perpic");
		default:
			return "0";
		}
	}

	static final String[] RESUME_KEYS = {"id", "username", "sex", "age", "mobile=mobiles", "email", "perpic",
			"qualification", "position_s", "Province", "city", "descriptions", "salary", "pingjia", "workexp", "viewcount",
			"datetime", "areaid", "cityid", "sortid", "typeid", "position_b"};
	static final String[] LINKED_RESUME_KEYS = {"id=userid", "baseid=id", "username", "sex", "age", "perpic",
			"qualification", "position_s", "province=Province", "datetime"};
	static final String[] LETTER_KEYS = {"id", "companyname", "InfoContent", "Datetime"};

	/** Resumes joined with their owner's profile and the names of their class and place. */
	private List<Map<String, String>> resumeRows(List<Map<String, String>> list) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> r : list) {
			Map<String, String> owner = find(accounts, "id", r.get("userid"));
			Map<String, String> row = new HashMap<>();
			if (owner != null) row.putAll(owner);
			row.putAll(r);
			row.put("position_b", nameOf(bigClasses, r.get("sortid")));
			row.put("position_s", nameOf(smallClasses, r.get("typeid")));
			row.put("Province", nameOf(areas, r.get("areaid")));
			row.put("city", nameOf(cities, r.get("cityid")));
			rows.add(row);
		}
		return rows;
	}

	/** The records of a table that links (deliveries, follows) name in their field key, newest link first. */
	private static List<Map<String, String>> linked(List<Map<String, String>> links, List<Map<String, String>> table,
			String key) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> link : newest(links)) {
			Map<String, String> r = find(table, "id", link.get(key));
			if (r != null) rows.add(r);
		}
		return rows;
	}

	/** Job posts joined with their company's profile and the name of their place. */
	private List<Map<String, String>> jobRows(List<Map<String, String>> list) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> j : list) {
			Map<String, String> row = new HashMap<>();
			Map<String, String> company = find(accounts, "id", j.get("comid"));
			if (company != null) row.putAll(company);
			row.putAll(j);
			row.put("province", (nameOf(areas, j.get("areaid")) + " " + nameOf(cities, j.get("cityid"))).trim());
			rows.add(row);
		}
		return rows;
	}

	private List<Map<String, String>> letterRows(List<Map<String, String>> list) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> l : list) {
			Map<String, String> row = new HashMap<>(l);
			row.put("companyname", name(l.get("comid")));
			rows.add(row);
		}
		return rows;
	}

	/** Records matching every class and place filter that is given. */
	private List<Map<String, String>> filter(List<Map<String, String>> table, Map<String, String> p) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> r : newest(table)) {
			boolean match = true;
			for (String k : new String[] {"sortid", "typeid", "areaid", "cityid"}) {
				String v = p.getOrDefault(k, "");
				match &= v.isEmpty() || v.equals(r.get(k));
			}
			if (match) rows.add(r);
		}
		return rows;
	}

	/** A place name as the phone's geocoder gives it ("北京市") stands for the area or city "北京". */
	private static boolean near(String place, String name) {
		return !name.isEmpty() && (place.startsWith(name) || name.startsWith(place));
	}

	private String name(String companyId) {
		Map<String, String> c = find(accounts, "id", companyId);
		return c == null ? "" : c.getOrDefault("companyname", "");
	}

	private void earn(Map<String, String> account, String kind) {
		add(points, "account", account.get("id"), "kind", kind, "day", day(today));
	}

	private int total(String account) {
		return 2 * where(points, "account", account).size();
	}

	/** Points earned for one kind of deed, daysAgo days before the stand-in's date. */
	private String earned(String account, String kind, int daysAgo) {
		String day = day(new Date(today.getTime() - daysAgo * 86400000L));
		return 2 * where(where(points, "account", account), "kind", kind).stream()
				.filter(r -> r.get("day").equals(day)).count() + "";
	}

	private int unread(String person) {
		return where(where(letters, "userid", person), "read", "0").size();
	}

	private static String day(Date d) {
		return new SimpleDateFormat("yyyy-MM-dd").format(d);
	}

	private static String plus(String a, String b) {
		return Integer.parseInt(a) + Integer.parseInt(b) + "";
	}

	private static String nameOf(List<Map<String, String>> table, String id) {
		Map<String, String> r = find(table, "id", id);
		return r == null ? "" : r.get("name");
	}

	private static Map<String, String> row(String... kv) {
		Map<String, String> r = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) r.put(kv[i], kv[i + 1]);
		return r;
	}

	private Map<String, String> add(List<Map<String, String>> table, String... kv) {
		Map<String, String> r = row(kv);
		r.put("id", nextId++ + "");
		table.add(r);
		return r;
	}

	/** The first record whose fields hold the given values. */
	private static Map<String, String> find(List<Map<String, String>> table, String... kv) {
		List<Map<String, String>> rows = table;
		for (int i = 0; i < kv.length; i += 2) rows = where(rows, kv[i], kv[i + 1]);
		return rows.isEmpty() ? null : rows.get(0);
	}

	private static List<Map<String, String>> where(List<Map<String, String>> table, String key, String value) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> r : table) {
			if (value != null && value.equals(r.get(key))) rows.add(r);
		}
		return rows;
	}

	private static List<Map<String, String>> newest(List<Map<String, String>> table) {
		List<Map<String, String>> rows = new ArrayList<>(table);
		Collections.reverse(rows);
		return rows;
	}

	/**
	 * {"object":{"array":[{...}]}} with every key in every item; a key "k=f" takes field f.
	 */
	static String json(String object, String array, List<Map<String, String>> rows, String... keys) {
		StringBuilder b = new StringBuilder("{\"" + object + "\":{\"" + array + "\":[");
		for (int i = 0; i < rows.size(); i++) {
			b.append(i == 0 ? "{" : ",{");
			for (int k = 0; k < keys.length; k++) {
				String[] kf = keys[k].split("=", 2);
				String field = kf.length > 1 ? kf[1] : kf[0];
				String v = rows.get(i).getOrDefault(field, "");
				b.append(k == 0 ? "" : ",").append('"').append(kf[0]).append("\":\"")
						.append(v.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "")).append('"');
			}
			b.append('}');
		}
		return b.append("]}}").toString();
	}
}
