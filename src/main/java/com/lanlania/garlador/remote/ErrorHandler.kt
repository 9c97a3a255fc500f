/*
 * Turns numeric API error codes into Persian messages for the user, with a generic Persian
 * fallback when nothing fits. The init block fills a private code-to-message table once, when the
 * object is first touched, and getErrorMessage only reads it afterwards. For a "tv" client, a
 * negated code is tried before the plain one. When no code matches, the server's details text is
 * shown only if it looks like Persian script.
 */
package com.lanlania.garlador.remote

import com.garlador.model.ApiResponseError
import java.util.HashMap

/**
 * A singleton, so the table is shared by every caller and is built only once.
 */
object ErrorHandler {
    /**
     * Only a header-name constant here; nothing in this object reads it.
     */
    const val X_APP_SIGN = "X-Application-Sign"
    /**
     * Keys may be negative. Several different codes share the same text, so a message cannot be
     * mapped back to a single code.
     */
    private val errorMap = HashMap<Int, String>()
    /**
     * Runs once, before the first access to any member of the object, so lookups never see a
     * partly filled table.
     */
    init {
        errorMap[10601] = "فیلد ورودی خالی می باشد"
        errorMap[10602] = "ایمیل یا شماره تلفن همراه یا رمز عبور شما اشتباه است."
        errorMap[10603] = "فرمت شماره تلفن صحیح نمی باشد"
        errorMap[10604] = "دریافت مجدد کد فعالسازی تا یک دقیقه پس از آخرین دریافت امکان\u200cپذیر نیست"
        errorMap[10605] = "فرستادن پیام با مشکل مواجه شده است"
        errorMap[10606] = "ایجاد رمز یکبار مصرف با خطا مواجه شده است"
        errorMap[10607] = "رمز یکبار مصرف نامعتبر است"
        errorMap[10608] = "این شماره همراه قبلاً در اکزمپل ثبت شده است. در صورتی که رمز عبور خود را فراموش کرده اید، از گزینه بازیابی رمز عبور استفاده بفرمایید."
        // Negative keys are reached only through the "tv" branch of getErrorMessage. Here and at
        // -10615, the text is the same as for the positive code.
        errorMap[-10608] = "این شماره همراه قبلاً در اکزمپل ثبت شده است. در صورتی که رمز عبور خود را فراموش کرده اید، از گزینه بازیابی رمز عبور استفاده بفرمایید."
        errorMap[10609] = "کلید موقت دریافت شده نامعتبر است"
        errorMap[10610] = "تعداد کاراکترهای نام و نام خانوادگی باید حداقل ۲ ، حداکثر ۱۵ و فاقد عدد باشد."
        errorMap[10611] = "عمل تغییر پسورد با خطا مواجه شده است"
        errorMap[10612] = "رمز عبور باید چهار کاراکتر یا بیشتر و ترکیبی از حرف و عدد باشد."
        errorMap[10613] = "رمز عبور باید چهار کاراکتر یا بیشتر و ترکیبی از حرف و عدد باشد."
        errorMap[10614] = "پسورد فعلی وارد شده صحیح نیست"


        // Codes are grouped by meaning, not by number, so a new entry may belong to a block far
        // from its numeric neighbours.
        errorMap[10002] = "فرمت ایمیل صحیح نمی باشد"
        errorMap[10003] = "ارسال ایمیل با خطا مواجه شده است"
        errorMap[10615] = "این ایمیل قبلاً در اکزمپل ثبت شده است. در صورتی که رمز عبور خود را فراموش کرده اید، از گزینه بازیابی رمز عبور استفاده بفرمایید."
        errorMap[-10615] = "این ایمیل قبلاً در اکزمپل ثبت شده است. در صورتی که رمز عبور خود را فراموش کرده اید، از گزینه بازیابی رمز عبور استفاده بفرمایید."
        errorMap[10616] = "کد صحیح نیست (طول کد باید  ۴ رقم باشد)"
        errorMap[10617] = "تغییر پین کد با خطا مواجه شد"
        errorMap[10618] = "تعداد کاراکترهای نام و نام خانوادگی باید حداقل ۲ ، حداکثر ۱۵ و فاقد عدد باشد."
        errorMap[10619] = "این شماره در سامانه ثبت نشده است"
        errorMap[10620] = "این ایمیل در سامانه ثبت نشده است"

        errorMap[10802] = "شماره موبایل نامعتبر است"
        errorMap[10623] = "درخواست از سمت دان رد شده است"
        errorMap[20803] = "کد معتبر نمی باشد"
        errorMap[20802] = "کد وارد شده صحیح نمی باشد"
        errorMap[20805] = "کد تکراری است"
        errorMap[10501] = "خطایی در ایجاد تیکت رخ داده است با مدیریت سایت تماس بگیرید  "
        errorMap[10502] = "خطایی در استخراج کد پیگیری رخ داده است"
        errorMap[10503] = "مقدار نام و نام خانوادگی اجباری می باشد"
        errorMap[10504] = "مقدار شماره تلفن همراه اجباری می باشد"
        errorMap[10004] = "مقدار شماره تلفن نامعتبر است"
        errorMap[10505] = "آدرس ایمیل نامعتبر است"
        errorMap[10506] = "مقدار نوع دسته بندی اجباری می باشد"
        errorMap[10507] = "مقدار نوع دسته بندی اجباری می باشد"
        errorMap[10508] = "مقدار توضیحات اجباری می باشد"
        errorMap[10641] = "نوع درخواست اشتباه (غیر از ایمیل یا شماره تلفن) برای فرستادن رمز یکبار مصرف"

        // This block covers the contiguous codes 20926 to 20942.
        errorMap[20926] = "شماره ی وارد شده غیرقابل قبول است"
        errorMap[20927] = "کد وارد شده نامعتبر است"
        errorMap[20928] = "شماره ی شما در لیست سیاه قرار دارد"
        errorMap[20929] = "اشتراک شما مسدود شده است"
        errorMap[20930] = "اشتراک شما منقضی شده است"
        errorMap[20931] = "نهایی شدن اشتراک شما ناموفق بود."
        errorMap[20932] = "شما اشتراک ندارید"
        errorMap[20933] = "لغو اشتراک بعد از نهایی شدن اشتراک انجام نشد."
        errorMap[20934] = "کاربری یافت نشد."
        errorMap[20935] = "وضعیت شما نامعتبر است."
        errorMap[20936] = "اشتراک اولیه نامعتبر است."
        errorMap[20937] = "کاربر فعلی اشتراک فعال دیگری دارد."
        errorMap[20938] = "امضای شما نامعتبر است."
        errorMap[20939] = "کد وارد شده اشتباه است."
        errorMap[20940] = "ثبت نام کاربر انجام نشد."
        errorMap[20941] = "فعال شدن تمدید خودکار اشتراک انجام نشد."
        errorMap[20942] = "مدت تمدید خودکار به پایان رسید."


        //profile errors
        errorMap[20101] = "فیلد ورودی خالی می باشد"
        // Three codes (20564, 20552, 10001) map to the same profile-name length message.
        errorMap[20564] = "تعداد کاراکترهای نام پروفایل باید حداقل ۲ و حداکثر ۲۰ کاراکتر باشد."
        errorMap[20552] = "تعداد کاراکترهای نام پروفایل باید حداقل ۲ و حداکثر ۲۰ کاراکتر باشد"
        errorMap[10001] = "تعداد کاراکترهای نام پروفایل باید حداقل ۲ و حداکثر ۲۰ کاراکتر باشد"

        errorMap[20501] = "امکان ساخت پروفایل، بیش از حد مجاز وجود ندارد."
        errorMap[20558] = "مشکلی پیش آمده، لطفا مجددا تلاش کنید."
        errorMap[20502] = "امکان حذف پروفایل اصلی وجود ندارد."
        errorMap[20557] = "خطا، بازه زمانی انتخاب شده معتبر نیست."

        // list
        errorMap[22427] = "در حال حاضر شما شرایط استفاده از کد هدیه را ندارید."
        errorMap[25002] = "این نام قبلا انتخاب شده\u200cاست. لطفا نام دیگری انتخاب کنید."
        errorMap[25014] = "این عنوان قبلا به لیست افزوده شده\u200cاست."
        errorMap[25018] = "امکان ساخت بیش از 100 لیست وجود ندارد."
        errorMap[20307] = "این عنوان قبلا به لیست افزوده شده\u200cاست."

    }



    /**
     * Holds 17 codes: 20307, then 25002 to 25011 (10 codes), then 25013 to 25018 (6 codes). The
     * code 25012 is left out. The list is a mutable ArrayList, so callers can change it.
     */
    val playlistErrorStatusCodes = arrayListOf(
        20307
    ).apply {
        // Int ranges are inclusive at both ends, so 25002..25011 adds 10 values.
        addAll(25002..25011)
        addAll(25013..25018)
    }

    /**
     * A null error skips the run block, and the trailing elvis returns the generic message.
     */
    fun getErrorMessage(error: ApiResponseError?, appType: String?): String {
        return error?.run {
            // The check ignores case, so "TV" or "Tv" also takes this branch. A null appType takes
            // the else branch.
            val finalMessage= if (appType!= null && appType.equals("tv", ignoreCase = true)) {
                // For example, code 10608 looks up -10608 first. Code 10601 has no negative entry
                // and falls back to errorMap[10601].
                errorMap[code * -1] ?: errorMap[code]
            } else {
                // A code with no entry yields null here, which leads to the details check below.
                errorMap[code]
            }
            // check to return persian sentences
            finalMessage ?:
            if (details?.firstOrNull() in '\u0627'..'\u06cc' || details?.getOrNull(5) in '\u0627'..'\u06cc')
                // The elvis operator is only a guard, because a null details could not have passed
                // the range test.
                details ?: "خطای عمومی"
            else
                "خطای عمومی"
        } ?: "خطای عمومی"
    }
}
