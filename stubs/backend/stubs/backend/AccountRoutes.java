// Stand-in for the app's backend, used by tests and the start command: AccountApi (anonymous and
// OTP/password login, registration, password reset, remote login, pin codes, account names).
package stubs.backend;

import static stubs.backend.Http.fail;
import static stubs.backend.Http.obj;

import stubs.backend.Store.Flow;
import stubs.backend.Store.User;

final class AccountRoutes {
    private static final String V1 = "api/v1.0/accounts/";
    private static final String V2 = "api/v2.0/accounts/";

    private AccountRoutes() {}

    static void register(Http.Router r, Store s) {
        // Anonymous login: a new anonymous user with one profile and its own token.
        r.post(V1 + "login/by-anonymous", req -> {
            User u = s.createUser(true, null);
            return obj("anonymousToken", s.issueToken(u), "isLogin", false);
        });
        r.post(V1 + "logout", req -> {
            s.auth(req);
            s.tokens.remove(Store.bearer(req));
            return true;
        });

        // Login: by OTP (unknown numbers get an account, as OTP sign-in does), or by password.
        r.post(V1 + "login/by-otp/request", req -> s.startFlow("login", userName(req)).sign);
        r.post(V2 + "login/by-otp", req -> {
            Flow f = s.verifyFlow(req.str("Sign"), req.str("Otp"), "login");
            s.flows.remove(f.sign);
            User u = s.findByName(f.userName);
            if (u == null) u = s.createUser(false, f.userName);
            return loginResult(s, u);
        });
        r.post(V2 + "login", req -> loginResult(s, checkPassword(s, req)));
        r.post(V2 + "by-phone/login", req -> s.issueToken(checkPassword(s, req)));
        r.post(V2 + "by-email/login", req -> s.issueToken(checkPassword(s, req)));

        // Registration: request (sign) -> verify (sign) -> finalize (token). by-otp has no finalize step.
        for (String via : new String[] {"by-otp", "by-email", "by-phone"}) {
            r.post(V1 + "registrations/" + via + "/request", req -> {
                String name = userName(req);
                if (s.findByName(name) != null) throw fail(name.contains("@") ? 10615 : 10608, "already registered");
                return s.startFlow("register", name).sign;
            });
            r.post(V1 + "registrations/" + via + "/verify", req -> {
                Flow f = s.verifyFlow(req.str("Sign"), req.str("Otp"), "register");
                if (!via.equals("by-otp")) return f.sign;
                s.flows.remove(f.sign);
                return s.issueToken(s.createUser(false, f.userName));
            });
            if (via.equals("by-otp")) continue;
            r.post(V2 + "registrations/" + via + "/finalize", req -> {
                String first = req.need("FirstName");
                String last = req.need("LastName");
                String password = validPassword(req.need("Password"));
                checkName(first, last);
                Flow f = s.verifiedFlow(req.str("Sign"), "register");
                if (s.findByName(f.userName) != null) throw fail(10608, "already registered");
                User u = s.createUser(false, f.userName);
                u.firstName = first;
                u.lastName = last;
                u.password = password;
                return s.issueToken(u);
            });
        }

        // Password reset: request -> verify -> finalize, for a registered user name.
        for (String via : new String[] {"by-otp", "by-email", "by-phone"}) {
            r.post(V1 + "reset-passwords/" + via + "/request", req -> {
                String name = userName(req);
                if (s.findByName(name) == null) throw fail(name.contains("@") ? 10620 : 10619, "not registered");
                return s.startFlow("reset", name).sign;
            });
            r.post(V1 + "reset-passwords/" + via + "/verify",
                    req -> s.verifyFlow(req.str("Sign"), req.str("Otp"), "reset").sign);
            r.post(V1 + "reset-passwords/" + via + "/finalize", req -> {
                String password = validPassword(req.need("Password"));
                Flow f = s.verifiedFlow(req.str("Sign"), "reset");
                s.findByName(f.userName).password = password;
                return f.userName;
            });
        }

        // Re-authentication before sensitive changes: each success hands out a one-use sign.
        r.post(V1 + "check-password", req -> {
            User u = s.registered(req).user();
            if (u.password == null || !u.password.equals(req.str("password"))) throw fail(10614, "wrong password");
            return obj("sign", s.issueSign(u), "signTimeOutInSecond", Store.SIGN_TTL_SECONDS);
        });
        r.post(V1 + "check-otp/request", req -> {
            User u = s.registered(req).user();
            Flow f = s.startFlow("check", u.userName);
            f.userId = u.id;
            return f.sign;
        });
        r.post(V1 + "check-otp/verify", req -> {
            User u = s.registered(req).user();
            Flow f = s.verifyFlow(req.str("Sign"), req.str("Otp"), "check");
            s.flows.remove(f.sign);
            if (f.userId != u.id) throw fail(10609, "sign belongs to another user");
            return obj("sign", s.issueSign(u), "signTimeOutInSecond", Store.SIGN_TTL_SECONDS);
        });
        r.put(V1 + "passwords", req -> {
            User u = s.registered(req).user();
            if (u.password != null && !u.password.equals(req.str("OldPassword"))) throw fail(10614, "wrong password");
            u.password = validPassword(req.need("NewPassword"));
            return s.issueToken(u);
        });

        // Account pin code (v1 and v2 differ only in the path).
        for (String v : new String[] {V1, V2}) {
            r.put(v + "active-pincode", req -> {
                User u = s.registered(req).user();
                String pin = req.need("pinCode");
                if (!pin.matches("\\d{4}")) throw fail(10616, "pin code must have 4 digits");
                if (req.str("sign") != null) s.spendSign(u, req.str("sign"));
                u.pinCode = pin;
                u.lockEnable = true;
                return true;
            });
            r.put(v + "inactive-pincode", req -> {
                User u = s.registered(req).user();
                if (req.str("sign") != null) s.spendSign(u, req.str("sign"));
                else if (u.password == null || !u.password.equals(req.str("password"))) throw fail(10614, "wrong password");
                u.pinCode = null;
                u.lockEnable = false;
                return true;
            });
        }

        // Login on a TV by code: the TV requests, a signed-in phone verifies, the TV finalizes.
        r.post(V1 + "login/by-remote/request", req -> {
            Flow f = s.startFlow("remote", null, String.format("%06d", s.nextId() % 1_000_000));
            return obj("fastLoginCode", f.otp, "sign", f.sign, "imageId", "qr-" + f.sign, "phone", null);
        });
        r.post(V1 + "login/by-remote/verify", req -> {
            User u = s.registered(req).user();
            String code = req.need("fastLoginCode");
            Flow f = s.flows.values().stream().filter(x -> x.kind.equals("remote") && x.otp.equals(code))
                    .findFirst().orElseThrow(() -> fail(20803, "code not valid"));
            f.verified = true;
            f.userId = u.id;
            return true;
        });
        r.post(V1 + "login/by-remote/finalize",
                req -> s.issueToken(s.users.get(s.verifiedFlow(req.str("Sign"), "remote").userId)));

        r.put(V2 + "profiles", req -> {
            User u = s.registered(req).user();
            String first = req.need("FirstName");
            String last = req.need("LastName");
            checkName(first, last);
            u.firstName = first;
            u.lastName = last;
            return true;
        });
    }

    private static Object loginResult(Store s, User u) {
        return obj("sign", s.issueSign(u), "token", s.issueToken(u), "showActiveDevices", false);
    }

    private static User checkPassword(Store s, Http.Req req) {
        User u = s.findByName(req.need("UserName"));
        if (u == null || u.password == null || !u.password.equals(req.str("Password"))) {
            throw fail(10602, "wrong user name or password");
        }
        return u;
    }

    /** The "UserName" of a request body: an e-mail address or a phone number (10603 / 10002). */
    private static String userName(Http.Req req) {
        String name = req.need("UserName");
        if (name.contains("@")) {
            if (!name.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(10002, "bad e-mail address");
        } else if (!name.matches("\\+?\\d{10,14}")) {
            throw fail(10603, "bad phone number");
        }
        return name.toLowerCase();
    }

    private static String validPassword(String password) {
        if (password.length() < 4 || !password.matches(".*\\d.*") || !password.matches(".*\\p{L}.*")) {
            throw fail(10612, "password needs 4+ characters with letters and digits");
        }
        return password;
    }

    private static void checkName(String first, String last) {
        for (String n : new String[] {first, last}) {
            if (n.length() < 2 || n.length() > 15 || n.matches(".*\\d.*")) throw fail(10610, "bad name");
        }
    }
}
