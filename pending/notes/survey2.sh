#!/usr/bin/env bash
# survey.sh OUTDIR : compiles every source under /work/main/src/main/java plus stubs and R into OUTDIR
# (never touching /work/main/target) and writes OUTDIR/kotlin.log and OUTDIR/javac.log.
set -u
O=${1:?outdir}
M=~/.m2/repository
rm -rf $O; mkdir -p $O/kt $O/java
KC=$M/org/jetbrains/kotlin/kotlin-compiler/2.0.21/kotlin-compiler-2.0.21.jar:$M/org/jetbrains/kotlin/kotlin-stdlib/2.0.21/kotlin-stdlib-2.0.21.jar:$M/org/jetbrains/kotlin/kotlin-script-runtime/2.0.21/kotlin-script-runtime-2.0.21.jar:$M/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$M/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/kotlinx-coroutines-core-jvm-1.6.4.jar:/root/.m2/repository/org/jetbrains/annotations/23.0.0/annotations-23.0.0.jar
CP=$(cat /tmp/cp.txt):/tmp/libclasses
S=${SRC:-/work/main/src/main/java}
java -cp $KC org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn -jvm-target 17 -cp $CP -d $O/kt $S ${STUBS:-/work/main/stubs} ${RGEN:-/tmp/rgen} > $O/kotlin.log 2>&1
( find $S ${STUBS:-/work/main/stubs} ${RGEN:-/tmp/rgen} -name '*.java' ) > $O/files.txt
javac -proc:none -nowarn -Xmaxerrs 100000 -d $O/java -cp $CP:$O/kt @$O/files.txt > $O/javac.log 2>&1
echo "kotlin errors: $(grep -c 'error:' $O/kotlin.log)  javac errors: $(grep -c 'error:' $O/javac.log)"
