# Packages src/main/res into target/app.ap_, keeping R.java's ids; unzips androidx.test:monitor's classes ($1).
set -e
mkdir -p target/ids/values
awk '/final class/ { t = $5 }
  /static int/ { n = $4; if (t == "style") gsub("_", ".", n); sub(";", "", $6)
    print "  <public type=\"" t "\" name=\"" n "\" id=\"" $6 "\"/>" }
  BEGIN { print "<resources>" } END { print "</resources>" }' \
  src/main/java/com/syrevel/pharmacy/R.java > target/ids/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/ids --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -F target/app.ap_
(cd target && jar xf "$1" classes.jar)
