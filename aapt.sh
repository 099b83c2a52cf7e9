#!/bin/sh
# Build step (run by pom.xml): puts each AAR's classes.jar on the class path, and links the app's
# resources with the AARs' own into target/resources.ap_, which Robolectric loads, with an R class
# for the app and for each AAR package.
set -e
cd target
mkdir -p classes generated-sources/r
res=""
packages=""
for f in aar/*.aar; do
    d=$f.d
    mkdir -p $d
    (cd $d && jar xf ../$(basename $f) classes.jar res AndroidManifest.xml)
    if [ -f $d/classes.jar ]; then (cd classes && jar xf ../$d/classes.jar); fi
    if [ -d $d/res ]; then
        # Debian's aapt reads ids only in the older <item type="id"> form
        find $d/res -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res="$res -S $d/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
    fi
done
aapt package -f --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    --extra-packages "${packages#:}" -I /usr/share/android-framework-res/framework-res.apk \
    -F resources.ap_ -m -J generated-sources/r
