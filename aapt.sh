#!/bin/sh
# Run by Maven in generate-sources: unpacks the AARs in target/aar (their classes into
# target/classes), then links the app's resources and theirs with aapt into target/resources.ap_
# and writes the libraries' R classes. The app's R is the committed one.
set -e
cd target
rm -rf aars generated-sources/r
mkdir -p aars classes generated-sources/r
res=""; pkgs=""
for aar in aar/*.aar; do
    d=aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d classes; fi
    if [ -d "$d/res" ]; then
        # aapt v1 does not know aapt2's <id name=".."/>
        find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)" *\/>/<item type="id" name="\1"\/>/g' {} +
        res="$res -S $d/res"
        pkgs="$pkgs${pkgs:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res \
    --extra-packages "$pkgs" -J generated-sources/r -F resources.ap_
rm generated-sources/r/com/user/myanmar/R.java
