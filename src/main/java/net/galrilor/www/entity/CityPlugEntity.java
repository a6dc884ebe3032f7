/*
 * Groups string lists into two independent sections, inner and outer, each a nested Serializable
 * holder with 27 List<String> slots: HOT plus one slot per letter A through Z. Every accessor in
 * the file reads or writes one field directly, with no validation, copying or defaults, so any
 * slot that was never set reads as null. Callers fill the structure from the top down, calling
 * setInner or setOuter first and then the slots of that section, and read it back the same way.
 * When the entity is serialized, the whole graph is written out together, lists included.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a member changes that id, and bytes written before such a change then fail
 * to read back with InvalidClassException. The class is final, so no subclass can add members or
 * override the accessors.
 */
public final class CityPlugEntity implements Serializable {
    /**
     * Null until setInner runs. On a fresh entity, getInner().getA() throws NullPointerException
     * on the getInner() result, before any list is reached.
     */
    private InnerData inner;
    /**
     * Kept apart from inner: setting or clearing one section never touches the other, so a reader
     * must check each section for null on its own.
     */
    private OuterData outer;

    /**
     * Returns the stored InnerData itself, not a copy, so a slot changed through the returned
     * object is changed in this entity too.
     */
    public final InnerData getInner() {
        return this.inner;
    }

    public final OuterData getOuter() {
        return this.outer;
    }

    /**
     * Replaces the whole section: the previous InnerData and its 27 lists are dropped, not merged.
     * Null is accepted and empties the section again.
     */
    public final void setInner(InnerData innerData) {
        this.inner = innerData;
    }

    /**
     * Follows the same replace-not-merge rule as setInner. Handing the same OuterData to two
     * entities makes both share it, so a later slot change shows in each.
     */
    public final void setOuter(OuterData outerData) {
        this.outer = outerData;
    }

    /**
     * Static nested class, so it is built with new CityPlugEntity.OuterData() and needs no
     * enclosing entity. Its member set matches InnerData exactly, yet the two are unrelated types:
     * neither can be assigned to the other, and copying a section across takes 27 getter and
     * setter pairs.
     */
    public static final class OuterData implements Serializable {
        /**
         * The only slot whose name is not a single letter. It has the same List<String> type and
         * the same direct accessors as the lettered slots.
         */
        private List<String> HOT;
        /**
         * Any List implementation can be stored here. Serializing the entity writes this list
         * object too, so it must be serializable at run time: an ArrayList is, while a list class
         * that does not implement Serializable makes writeObject throw NotSerializableException.
         */
        private List<String> A;
        private List<String> B;
        private List<String> C;
        private List<String> D;
        private List<String> E;
        private List<String> F;
        private List<String> G;
        private List<String> H;
        private List<String> I;
        private List<String> J;
        private List<String> K;
        private List<String> L;
        private List<String> M;
        private List<String> N;
        private List<String> O;
        private List<String> P;
        private List<String> Q;
        private List<String> R;
        private List<String> S;
        private List<String> T;
        private List<String> U;
        private List<String> V;
        private List<String> W;
        private List<String> X;
        private List<String> Y;
        private List<String> Z;

        /**
         * Hands back the stored list itself, or null if setHOT was never called, so iterating the
         * result without a null check throws NullPointerException. Adding to a non-null result
         * changes this section's content in place.
         */
        public final List<String> getHOT() {
            return this.HOT;
        }

        public final List<String> getA() {
            return this.A;
        }

        public final List<String> getB() {
            return this.B;
        }

        public final List<String> getC() {
            return this.C;
        }

        public final List<String> getD() {
            return this.D;
        }

        public final List<String> getE() {
            return this.E;
        }

        public final List<String> getF() {
            return this.F;
        }

        public final List<String> getG() {
            return this.G;
        }

        public final List<String> getH() {
            return this.H;
        }

        public final List<String> getI() {
            return this.I;
        }

        public final List<String> getJ() {
            return this.J;
        }

        public final List<String> getK() {
            return this.K;
        }

        public final List<String> getL() {
            return this.L;
        }

        public final List<String> getM() {
            return this.M;
        }

        public final List<String> getN() {
            return this.N;
        }

        public final List<String> getO() {
            return this.O;
        }

        public final List<String> getP() {
            return this.P;
        }

        public final List<String> getQ() {
            return this.Q;
        }

        public final List<String> getR() {
            return this.R;
        }

        public final List<String> getS() {
            return this.S;
        }

        public final List<String> getT() {
            return this.T;
        }

        public final List<String> getU() {
            return this.U;
        }

        public final List<String> getV() {
            return this.V;
        }

        public final List<String> getW() {
            return this.W;
        }

        public final List<String> getX() {
            return this.X;
        }

        public final List<String> getY() {
            return this.Y;
        }

        public final List<String> getZ() {
            return this.Z;
        }

        /**
         * Keeps the caller's list by reference, so later changes the caller makes to that list
         * show through getHOT. Passing one list to two setters makes both slots share it. Null is
         * stored as given.
         */
        public final void setHOT(List<String> list) {
            this.HOT = list;
        }

        public final void setA(List<String> list) {
            this.A = list;
        }

        public final void setB(List<String> list) {
            this.B = list;
        }

        public final void setC(List<String> list) {
            this.C = list;
        }

        public final void setD(List<String> list) {
            this.D = list;
        }

        public final void setE(List<String> list) {
            this.E = list;
        }

        public final void setF(List<String> list) {
            this.F = list;
        }

        public final void setG(List<String> list) {
            this.G = list;
        }

        public final void setH(List<String> list) {
            this.H = list;
        }

        public final void setI(List<String> list) {
            this.I = list;
        }

        public final void setJ(List<String> list) {
            this.J = list;
        }

        public final void setK(List<String> list) {
            this.K = list;
        }

        public final void setL(List<String> list) {
            this.L = list;
        }

        public final void setM(List<String> list) {
            this.M = list;
        }

        public final void setN(List<String> list) {
            this.N = list;
        }

        public final void setO(List<String> list) {
            this.O = list;
        }

        public final void setP(List<String> list) {
            this.P = list;
        }

        public final void setQ(List<String> list) {
            this.Q = list;
        }

        public final void setR(List<String> list) {
            this.R = list;
        }

        public final void setS(List<String> list) {
            this.S = list;
        }

        public final void setT(List<String> list) {
            this.T = list;
        }

        public final void setU(List<String> list) {
            this.U = list;
        }

        public final void setV(List<String> list) {
            this.V = list;
        }

        public final void setW(List<String> list) {
            this.W = list;
        }

        public final void setX(List<String> list) {
            this.X = list;
        }

        public final void setY(List<String> list) {
            this.Y = list;
        }

        public final void setZ(List<String> list) {
            this.Z = list;
        }
    }

    /**
     * Second section, built like OuterData but sharing no state with it. A slot here and the
     * same-named slot in OuterData are separate fields, filled and read independently.
     */
    public static final class InnerData implements Serializable {
        /**
         * Starts as null, as do all slots. A default-constructed InnerData has every slot null,
         * not an empty list.
         */
        private List<String> HOT;
        private List<String> A;
        private List<String> B;
        private List<String> C;
        private List<String> D;
        private List<String> E;
        private List<String> F;
        private List<String> G;
        private List<String> H;
        private List<String> I;
        private List<String> J;
        private List<String> K;
        private List<String> L;
        private List<String> M;
        private List<String> N;
        private List<String> O;
        private List<String> P;
        private List<String> Q;
        private List<String> R;
        private List<String> S;
        private List<String> T;
        private List<String> U;
        private List<String> V;
        private List<String> W;
        private List<String> X;
        private List<String> Y;
        private List<String> Z;

        /**
         * Returns the list exactly as stored. An empty list and a never-set slot are told apart
         * only by the result being empty rather than null.
         */
        public final List<String> getHOT() {
            return this.HOT;
        }

        public final List<String> getA() {
            return this.A;
        }

        public final List<String> getB() {
            return this.B;
        }

        public final List<String> getC() {
            return this.C;
        }

        public final List<String> getD() {
            return this.D;
        }

        public final List<String> getE() {
            return this.E;
        }

        public final List<String> getF() {
            return this.F;
        }

        public final List<String> getG() {
            return this.G;
        }

        public final List<String> getH() {
            return this.H;
        }

        public final List<String> getI() {
            return this.I;
        }

        public final List<String> getJ() {
            return this.J;
        }

        public final List<String> getK() {
            return this.K;
        }

        public final List<String> getL() {
            return this.L;
        }

        public final List<String> getM() {
            return this.M;
        }

        public final List<String> getN() {
            return this.N;
        }

        public final List<String> getO() {
            return this.O;
        }

        public final List<String> getP() {
            return this.P;
        }

        public final List<String> getQ() {
            return this.Q;
        }

        public final List<String> getR() {
            return this.R;
        }

        public final List<String> getS() {
            return this.S;
        }

        public final List<String> getT() {
            return this.T;
        }

        public final List<String> getU() {
            return this.U;
        }

        public final List<String> getV() {
            return this.V;
        }

        public final List<String> getW() {
            return this.W;
        }

        public final List<String> getX() {
            return this.X;
        }

        public final List<String> getY() {
            return this.Y;
        }

        public final List<String> getZ() {
            return this.Z;
        }

        /**
         * Overwrites the slot. The list held before is no longer reachable from this entity but is
         * not cleared, so any other holder of it keeps its contents.
         */
        public final void setHOT(List<String> list) {
            this.HOT = list;
        }

        public final void setA(List<String> list) {
            this.A = list;
        }

        public final void setB(List<String> list) {
            this.B = list;
        }

        public final void setC(List<String> list) {
            this.C = list;
        }

        public final void setD(List<String> list) {
            this.D = list;
        }

        public final void setE(List<String> list) {
            this.E = list;
        }

        public final void setF(List<String> list) {
            this.F = list;
        }

        public final void setG(List<String> list) {
            this.G = list;
        }

        public final void setH(List<String> list) {
            this.H = list;
        }

        public final void setI(List<String> list) {
            this.I = list;
        }

        public final void setJ(List<String> list) {
            this.J = list;
        }

        public final void setK(List<String> list) {
            this.K = list;
        }

        public final void setL(List<String> list) {
            this.L = list;
        }

        public final void setM(List<String> list) {
            this.M = list;
        }

        public final void setN(List<String> list) {
            this.N = list;
        }

        public final void setO(List<String> list) {
            this.O = list;
        }

        public final void setP(List<String> list) {
            this.P = list;
        }

        public final void setQ(List<String> list) {
            this.Q = list;
        }

        public final void setR(List<String> list) {
            this.R = list;
        }

        public final void setS(List<String> list) {
            this.S = list;
        }

        public final void setT(List<String> list) {
            this.T = list;
        }

        public final void setU(List<String> list) {
            this.U = list;
        }

        public final void setV(List<String> list) {
            this.V = list;
        }

        public final void setW(List<String> list) {
            this.W = list;
        }

        public final void setX(List<String> list) {
            this.X = list;
        }

        public final void setY(List<String> list) {
            this.Y = list;
        }

        public final void setZ(List<String> list) {
            // Each setter in InnerData stores its argument as passed, with no check of size or
            // content, so duplicate strings, null elements or an empty list are kept unchanged.
            this.Z = list;
        }
    }
}
