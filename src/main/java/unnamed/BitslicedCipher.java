/*
 * Runs one fixed network of bitwise AND, OR, XOR and NOT steps over the fields of a state object
 * that the caller hands in and that this class shares by reference. The constructors only store
 * that reference, and processBlock is the only method that does any work. It reads and overwrites
 * those fields in a strict order, so every call moves the state forward and the next call starts
 * from what the previous one left behind. Every step uses only &, |, ^ and ~, so bit k of each
 * result depends only on bit k of its operands, and the same network runs independently at every
 * bit position.
 */
package unnamed;

import com.google.android.gms.internal.f;
import com.google.android.gms.internal.f$1;

public final class BitslicedCipher implements BlockTransform {
    /**
     * The reference is final, so it always points to the object given at construction, while its
     * fields change on every call to processBlock. Any other holder of the same object sees those
     * changes, and any changes it makes show up here.
     */
    final f state;

    private BitslicedCipher(final f state) {
        // The reference is stored as given, not copied, so this instance and the caller work on
        // one shared set of field values.
        this.state = state;
    }

    public BitslicedCipher(final f cipherState, final f$1 skipping) {
        // The public constructor forwards cipherState to the private one, so instances built from
        // the same state object all mutate the same fields.
        this(cipherState);
    }

    // Mixes the bitsliced words held in the shared state; both byte arrays are ignored.
    @Override
    public final void processBlock(final byte[] array, final byte[] array2) {
        this.state.ap &= ~this.state.I;
        this.state.ap ^= this.state.bJ;
        this.state.ap |= this.state.bb;
        this.state.ap ^= this.state.ar;
        this.state.am ^= this.state.ap;
        this.state.T ^= this.state.am;
        // bk goes through the same OR, XOR, OR, XOR pattern and reaches R through aS. Because aS
        // is masked by k before bL is added, R takes the bits of aS ^ bk only where k is set,
        // while bL is added at every position.
        this.state.bk |= this.state.c;
        this.state.bk ^= this.state.aQ;
        this.state.bk |= this.state.I;
        this.state.bk ^= this.state.bW;
        this.state.aS ^= this.state.bk;
        this.state.aS &= this.state.k;
        this.state.aS ^= this.state.bL;
        this.state.R ^= this.state.aS;
        // aA is folded into E before aA is overwritten with E & a; swapping these would put the
        // wrong value into E. From here on, many fields are reassigned without reading their old
        // value, so which intermediate a field holds depends on the line being read.
        this.state.aA ^= this.state.bm;
        this.state.E ^= this.state.aA;
        this.state.aA = (this.state.E & this.state.a);
        // Three values are taken from ak and aA. bL is then recomputed from its own value and ends
        // as ac & ~(ak & aA). With E=1 and a=1, aA is 1, so bm is 0 and aS equals ak.
        this.state.bm = (this.state.ak & ~this.state.aA);
        this.state.aS = (this.state.ak & this.state.aA);
        this.state.bL = (this.state.ak & this.state.aA);
        this.state.bL = (this.state.ac & ~this.state.bL);
        this.state.bk = (this.state.ac & this.state.aA);
        this.state.bW = (this.state.a & ~this.state.aA);
        // Three fields receive the same ak & ~bW before bW itself is overwritten with that value,
        // so bW must stay unchanged until all four reads are done. With E=0 and a=1: aA=0, bW=1,
        // and every one of these becomes 0 whatever ak holds.
        this.state.aQ = (this.state.ak & ~this.state.bW);
        this.state.am = (this.state.ak & ~this.state.bW);
        this.state.am ^= this.state.E;
        this.state.ap = (this.state.ak & ~this.state.bW);
        this.state.ap ^= this.state.aA;
        this.state.ap |= this.state.ac;
        this.state.bW = (this.state.ak & ~this.state.bW);
        // ar is built from E, ce, ch and M, then used as the last term of bJ. After that, ar is
        // rebuilt from ce and ah. bJ is cleared where g is set before ar is XORed in, so at every
        // position with g=1, bJ equals that first ar.
        this.state.ar = (this.state.E | this.state.ce);
        this.state.ar ^= this.state.ch;
        this.state.ar ^= this.state.M;
        this.state.bJ = (this.state.be & ~this.state.E);
        this.state.bJ &= this.state.M;
        this.state.bJ ^= this.state.ch;
        this.state.bJ &= ~this.state.g;
        this.state.bJ ^= this.state.ar;
        this.state.ar = (this.state.ce & ~this.state.E);
        this.state.ar ^= this.state.ah;
        this.state.ar &= this.state.M;
        // aJ ends as ac & ~(ak | E | a), because (x & ~y) ^ y equals x | y. With ak=0, E=0, a=0
        // and ac=1, aT=0, aJ goes 0, 0, 1.
        this.state.aT = (this.state.E | this.state.a);
        this.state.aJ = (this.state.ak & ~this.state.aT);
        this.state.aJ ^= this.state.aT;
        this.state.aJ = (this.state.ac & ~this.state.aJ);
        this.state.bh = (this.state.ak & this.state.aT);
        this.state.bh ^= this.state.E;
        this.state.bk ^= this.state.bh;
        this.state.bk |= this.state.M;
        this.state.bh = (this.state.ac & this.state.bh);
        // cg reads aT while it still holds E | a. aT is then replaced by bm ^ ac and later
        // replaced again by E ^ a, so each read of aT refers to whichever of these values was
        // stored last.
        this.state.cg = (this.state.aT | this.state.ac);
        this.state.bm ^= this.state.aT;
        this.state.aT = (this.state.bm ^ this.state.ac);
        // s = E & ~a is read by several lines below before it is narrowed to ak & s and XORed with
        // E ^ a. With E=1, a=0 it ends as 0 when ak=1 and as 1 when ak=0.
        this.state.s = (this.state.E & ~this.state.a);
        this.state.bW ^= this.state.s;
        this.state.bW &= ~this.state.ac;
        this.state.bW ^= this.state.bX;
        this.state.bA = (this.state.s ^ this.state.ak);
        this.state.bh ^= this.state.bA;
        this.state.bA = (this.state.s & ~this.state.ac);
        this.state.bA ^= this.state.bm;
        this.state.bA |= this.state.M;
        this.state.aS ^= this.state.s;
        this.state.bm = (this.state.ak & this.state.s);
        this.state.bm ^= this.state.aA;
        this.state.bm = (this.state.ac & ~this.state.bm);
        this.state.bm ^= this.state.aS;
        this.state.bm &= ~this.state.M;
        this.state.bm ^= this.state.aT;
        this.state.s = (this.state.ak & this.state.s);
        this.state.aT = (this.state.E ^ this.state.a);
        this.state.s ^= this.state.aT;
        this.state.ap ^= this.state.s;
        this.state.ap &= ~this.state.M;
        this.state.aS = (this.state.ak & this.state.aT);
        this.state.aS ^= this.state.aA;
        this.state.aV = (this.state.ak & ~this.state.aT);
        this.state.aV ^= this.state.aA;
        // (ai & ~E) ^ ai equals ai & E, so after masking by M, aA holds ai & E & M.
        this.state.aA = (this.state.ai & ~this.state.E);
        this.state.aA ^= this.state.ai;
        this.state.aA &= this.state.M;
        // XORing E in, masking by ~g, then XORing E again selects per bit. Where g=1 the result is
        // E (0 ^ E); where g=0 the two XORs cancel and ai & E & M remains. aA is then inverted
        // under o, so with g=1 and E=1 it ends as 0.
        this.state.aA ^= this.state.E;
        this.state.aA &= ~this.state.g;
        this.state.aA ^= this.state.E;
        this.state.aA = (this.state.o & ~this.state.aA);
        // bR = a & ~E is the third mask of E and a after E & a and E ^ a; ao reads the incoming am
        // and bh, so the blocks above must have run first.
        this.state.bR = (this.state.a & ~this.state.E);
        this.state.bO = (this.state.ak & this.state.bR);
        this.state.ao = (this.state.ac & ~this.state.bO);
        this.state.ao ^= this.state.am;
        this.state.ao |= this.state.M;
        this.state.ao ^= this.state.bh;
        this.state.bO = (this.state.ac & this.state.bO);
        this.state.bO = (this.state.aV ^ this.state.bO);
        this.state.aV = (this.state.ak & this.state.bR);
        this.state.aV = (this.state.aT ^ this.state.aV);
        this.state.bL = (this.state.aV ^ this.state.bL);
        this.state.bL |= this.state.M;
        // aV is rebuilt from ak & bR. Because (ak & bR) ^ bR equals bR & ~ak, aV holds ac & bR &
        // ~ak before s is XORed in. The value formed just above was already used in bL, so
        // overwriting it here is safe for that read.
        this.state.aV = (this.state.ak & this.state.bR);
        this.state.aV = (this.state.bR ^ this.state.aV);
        this.state.aV = (this.state.ac & this.state.aV);
        this.state.aV = (this.state.s ^ this.state.aV);
        this.state.bA = (this.state.aV ^ this.state.bA);
        this.state.bA &= this.state.U;
        this.state.bA = (this.state.ao ^ this.state.bA);
        // br absorbs bA by XOR, and the next two lines use the new br at once: they set bits of cf
        // where br is set and clear bits of ay there. They must follow this update.
        this.state.br = (this.state.bA ^ this.state.br);
        this.state.cf |= this.state.br;
        this.state.ay &= ~this.state.br;
        this.state.bA = (this.state.br | this.state.cb);
        this.state.ao = (this.state.ac & this.state.bR);
        this.state.ao = (this.state.bX ^ this.state.ao);
        this.state.ao &= ~this.state.M;
        this.state.ao = (this.state.bO ^ this.state.ao);
        // ao keeps only the positions where U is set and the combined value is 0, before bm is
        // added and the total lands in j.
        this.state.ao = (this.state.U & ~this.state.ao);
        this.state.ao = (this.state.bm ^ this.state.ao);
        this.state.j = (this.state.ao ^ this.state.j);
        // With j updated, ao is split by bE: bm and bO both get (j & bE) & ~bl, and bH absorbs j &
        // bE.
        this.state.ao = (this.state.j & this.state.bE);
        this.state.bm = (this.state.ao & ~this.state.bl);
        this.state.bO = (this.state.ao & ~this.state.bl);
        this.state.bH = (this.state.ao ^ this.state.bH);
        // Because (x & ~y) ^ x equals x & y, bX becomes j & ~bE & bl. With j=1, bE=0 and bl=1,
        // ao=1 and bX=1, while aV = ao ^ bl = 0.
        this.state.ao = (this.state.j & ~this.state.bE);
        this.state.bX = (this.state.ao & ~this.state.bl);
        this.state.bX = (this.state.ao ^ this.state.bX);
        this.state.aV = (this.state.ao ^ this.state.bl);
        this.state.s = (this.state.aL & ~this.state.aV);
        this.state.aT = (this.state.aL & this.state.aV);
        this.state.aT = (this.state.bH ^ this.state.aT);
        this.state.ao = (this.state.ao & this.state.aL);
        this.state.ao = (this.state.bX ^ this.state.ao);
        // bX is reassigned to bE ^ j here; the bX value above was already consumed into ao, so the
        // reassignment does not affect it.
        this.state.bX = (this.state.bE ^ this.state.j);
        this.state.bH = (this.state.bX & ~this.state.aL);
        this.state.bV = (this.state.bX ^ this.state.bV);
        this.state.bh = (this.state.aL & this.state.bV);
        this.state.am = (this.state.aL & ~this.state.bV);
        this.state.am = (this.state.j ^ this.state.am);
        // aw = bE | j, so aw & ~j reduces to bE & ~j. With bE=1 and j=0 this gives 1, and bN then
        // ORs it with aL.
        this.state.aw = (this.state.bE | this.state.j);
        this.state.bu = (this.state.aw & ~this.state.j);
        this.state.bN = (this.state.aL | this.state.bu);
        this.state.bN = (this.state.aV ^ this.state.bN);
        // After ci absorbs bu, the bu update and the ci mask both read ci & aL: bu reads it before
        // the in-place mask, and ci keeps it afterwards.
        this.state.ci ^= this.state.bu;
        this.state.bu = (this.state.ci & this.state.aL);
        this.state.bu = (this.state.j ^ this.state.bu);
        this.state.ci &= this.state.aL;
        this.state.bm = (this.state.aw ^ this.state.bm);
        this.state.ci = (this.state.bm ^ this.state.ci);
        this.state.aI = (this.state.aw ^ this.state.aI);
        this.state.aI &= ~this.state.aL;
        this.state.bm = (this.state.j & ~this.state.bl);
        this.state.bm = (this.state.bE ^ this.state.bm);
        this.state.bm &= ~this.state.aL;
        this.state.bm = (this.state.bV ^ this.state.bm);
        // bV = bE & ~j starts a chain that updates bO, s, bh and bH. bV is then narrowed by ~bl,
        // XORed with j and folded into cc, so cc receives (bE & ~j & ~bl) ^ j.
        this.state.bV = (this.state.bE & ~this.state.j);
        this.state.bO = (this.state.bV ^ this.state.bO);
        this.state.s = (this.state.bO ^ this.state.s);
        this.state.bO = (this.state.bV & ~this.state.bl);
        this.state.bO = (this.state.aw ^ this.state.bO);
        this.state.bh = (this.state.bO ^ this.state.bh);
        this.state.bH = (this.state.bO ^ this.state.bH);
        this.state.bV &= ~this.state.bl;
        this.state.bV = (this.state.j ^ this.state.bV);
        this.state.cc = (this.state.bV ^ this.state.cc);
        // bV is rebuilt as ((j ^ bl) | aL) ^ bX, where bX is bE ^ j. With aL=1 this is ~bX at
        // every position.
        this.state.bV = (this.state.j ^ this.state.bl);
        this.state.bV = (this.state.aL | this.state.bV);
        this.state.bV = (this.state.bX ^ this.state.bV);
        this.state.aQ = (this.state.bR ^ this.state.aQ);
        this.state.aQ = (this.state.ac & this.state.aQ);
        this.state.aQ = (this.state.aS ^ this.state.aQ);
        this.state.ap = (this.state.aQ ^ this.state.ap);
        // The XOR, mask and XOR select per bit: where M=1 aQ is the incoming bw, and where M=0 it
        // is E (bw ^ E ^ bw). The result is then forced on where g is set.
        this.state.aQ = (this.state.bw ^ this.state.E);
        this.state.aQ &= ~this.state.M;
        this.state.aQ = (this.state.bw ^ this.state.aQ);
        this.state.aQ = (this.state.g | this.state.aQ);
        // bw is overwritten with ai & ~E only after the select above has read it; the same value
        // feeds an and aS.
        this.state.bw = (this.state.ai & ~this.state.E);
        this.state.an = (this.state.bw ^ this.state.an);
        this.state.an = (this.state.g | this.state.an);
        this.state.aS = (this.state.bw & this.state.M);
        this.state.aS = (this.state.ch ^ this.state.aS);
        this.state.aS = (this.state.g | this.state.aS);
        this.state.aS = (this.state.bw ^ this.state.aS);
        this.state.aS = (this.state.o & this.state.aS);
        this.state.aS = (this.state.bJ ^ this.state.aS);
        // aS is finished by absorbing H. From here on, aS, P, af and d combine in many ANDs and
        // ORs, so every later line in this group reads this final aS.
        this.state.aS ^= this.state.H;
        this.state.ci &= ~this.state.aS;
        this.state.ci = (this.state.bH ^ this.state.ci);
        // bJ and n both read bH while it still holds aS & ~P; bH is replaced by P | aS only after
        // those reads.
        this.state.bH = (this.state.aS & ~this.state.P);
        this.state.bJ = (this.state.af & this.state.bH);
        this.state.bH ^= this.state.af;
        this.state.n = (this.state.bH ^ this.state.n);
        this.state.cc |= this.state.aS;
        this.state.bH = (this.state.P | this.state.aS);
        this.state.bw = (this.state.af & ~this.state.bH);
        this.state.bw = (this.state.aS ^ this.state.bw);
        this.state.bw &= this.state.d;
        this.state.ch = (this.state.af & this.state.bH);
        this.state.bR = (this.state.af & ~this.state.bH);
        // bX reads by while by still holds its incoming value. by is overwritten next with bH &
        // ~aS, which reduces to P & ~aS because bH is P | aS.
        this.state.bX = (this.state.d & ~this.state.bR);
        this.state.bX = (this.state.by ^ this.state.bX);
        this.state.by = (this.state.bH & ~this.state.aS);
        this.state.bO = (this.state.bH ^ this.state.af);
        this.state.aw = (this.state.d | this.state.bO);
        this.state.bB = (this.state.bH ^ this.state.bB);
        this.state.bw = (this.state.bB ^ this.state.bw);
        // bB = aS & P, so bI = aS & ~bB reduces to aS & ~P. With aS=1 and P=0, bI=1, bB=0, and aV
        // = d.
        this.state.bB = (this.state.aS & this.state.P);
        this.state.aV = (this.state.d | this.state.bB);
        this.state.aW = (this.state.bB ^ this.state.af);
        this.state.aW ^= this.state.d;
        this.state.bI = (this.state.aS & ~this.state.bB);
        this.state.bJ = (this.state.bI ^ this.state.bJ);
        this.state.au = (this.state.bI ^ this.state.au);
        this.state.au = (this.state.d | this.state.au);
        this.state.au = (this.state.af ^ this.state.au);
        this.state.bU = (this.state.bI ^ this.state.bU);
        this.state.bI = (this.state.d & ~this.state.bU);
        // bc = P ^ aS feeds ch, bZ and bU before being narrowed to af & ~bc and rebuilt. bZ
        // absorbs the incoming bU and bI value before bU is reassigned.
        this.state.bc = (this.state.P ^ this.state.aS);
        this.state.ch = (this.state.bc ^ this.state.ch);
        this.state.ch = (this.state.d | this.state.ch);
        this.state.bZ = (this.state.af & this.state.bc);
        this.state.bZ = (this.state.bB ^ this.state.bZ);
        this.state.bZ &= ~this.state.d;
        this.state.bZ = (this.state.bU ^ this.state.bZ);
        this.state.bU = (this.state.af & this.state.bc);
        this.state.bU = (this.state.by ^ this.state.bU);
        this.state.bU = (this.state.d & ~this.state.bU);
        this.state.bc = (this.state.af & ~this.state.bc);
        this.state.bc = (this.state.bH ^ this.state.bc);
        this.state.bc = (this.state.d | this.state.bc);
        this.state.bc = (this.state.bR ^ this.state.bc);
        this.state.aB = (this.state.aS ^ this.state.aB);
        this.state.ch = (this.state.aB ^ this.state.ch);
        this.state.bx = (this.state.aB ^ this.state.bx);
        // Several earlier results are each combined with aS in one of two ways. At a position with
        // aS=1, s becomes aT, am becomes bV, bh becomes bm, bu becomes ~ao and aI becomes ~bN, so
        // aS decides which term survives.
        this.state.bu = (this.state.aS | this.state.bu);
        this.state.bu = (this.state.ao ^ this.state.bu);
        this.state.ao = (this.state.d & ~this.state.aS);
        this.state.ao = (this.state.bJ ^ this.state.ao);
        this.state.s = (this.state.s & ~this.state.aS);
        this.state.s = (this.state.aT ^ this.state.s);
        this.state.am = (this.state.am & ~this.state.aS);
        this.state.am = (this.state.bV ^ this.state.am);
        this.state.bV = (this.state.af & ~this.state.aS);
        this.state.bV = (this.state.aS ^ this.state.bV);
        this.state.bU = (this.state.bV ^ this.state.bU);
        this.state.bV = (this.state.d | this.state.bV);
        this.state.bh = (this.state.bh & ~this.state.aS);
        this.state.bh = (this.state.bm ^ this.state.bh);
        this.state.aI = (this.state.aS | this.state.aI);
        this.state.aI = (this.state.bN ^ this.state.aI);
        // ah and at both read bN = (ax & ~E) ^ ah, which uses the incoming ah. bN is then rebuilt
        // from be and ce, and ah becomes (bN ^ (old bN & M)) | g.
        this.state.bN = (this.state.ax & ~this.state.E);
        this.state.bN = (this.state.ah ^ this.state.bN);
        this.state.ah = (this.state.bN & this.state.M);
        this.state.at = (this.state.bN ^ this.state.at);
        this.state.bN = (this.state.be & ~this.state.E);
        this.state.bN = (this.state.ce ^ this.state.bN);
        this.state.ah = (this.state.bN ^ this.state.ah);
        this.state.ah = (this.state.g | this.state.ah);
        this.state.ax = (this.state.ax & ~this.state.E);
        this.state.ax = (this.state.be ^ this.state.ax);
        this.state.ax &= this.state.M;
        // ce = E ^ ak flows through cg, bL and aJ into bk. bk is kept only where U is clear, then
        // XORed with ap and folded into l.
        this.state.ce = (this.state.E ^ this.state.ak);
        this.state.cg = (this.state.ce ^ this.state.cg);
        this.state.bL = (this.state.cg ^ this.state.bL);
        this.state.aJ = (this.state.ce ^ this.state.aJ);
        this.state.bk = (this.state.aJ ^ this.state.bk);
        this.state.bk = (this.state.U & ~this.state.bk);
        this.state.bk = (this.state.ap ^ this.state.bk);
        this.state.l = (this.state.bk ^ this.state.l);
        this.state.bk = (this.state.E | this.state.ai);
        this.state.bk = (this.state.aO ^ this.state.bk);
        this.state.ar = (this.state.bk ^ this.state.ar);
        this.state.ax = (this.state.bk ^ this.state.ax);
        this.state.ah = (this.state.ax ^ this.state.ah);
        // ax is rebuilt, so the ax used just above for ah is not affected. This new ax is forced
        // on where g is set before ar is XORed in, then kept only where o is clear.
        this.state.ax = (this.state.E | this.state.ai);
        this.state.ax = (this.state.w ^ this.state.ax);
        this.state.ax &= ~this.state.M;
        this.state.ax |= this.state.g;
        this.state.ax = (this.state.ar ^ this.state.ax);
        this.state.ax = (this.state.o & ~this.state.ax);
        this.state.ar = (this.state.E | this.state.be);
        this.state.ar &= this.state.M;
        this.state.ar = (this.state.bN ^ this.state.ar);
        this.state.aQ = (this.state.ar ^ this.state.aQ);
        this.state.aA = (this.state.aQ ^ this.state.aA);
        // D absorbs the select result built in aA and aQ, and aA is immediately reused as T ^ D
        // with the new D.
        this.state.D = (this.state.aA ^ this.state.D);
        this.state.aA = (this.state.T ^ this.state.D);
        this.state.aR = (this.state.D | this.state.aR);
        this.state.aR = (this.state.av ^ this.state.aR);
        this.state.av = (this.state.aR & ~this.state.br);
        this.state.aR = (this.state.br & ~this.state.aR);
        this.state.bj &= ~this.state.D;
        this.state.bj = (this.state.bg ^ this.state.bj);
        this.state.av = (this.state.bj ^ this.state.av);
        this.state.I = (this.state.av ^ this.state.I);
        this.state.aR = (this.state.bj ^ this.state.aR);
        this.state.bT = (this.state.aR ^ this.state.bT);
        // bP and aH are split by br in the same disjoint way; aH and bP later absorb bd and flow
        // into ak and aa.
        this.state.bP &= ~this.state.D;
        this.state.bP = (this.state.aH ^ this.state.bP);
        this.state.aH = (this.state.bP & ~this.state.br);
        this.state.bP = (this.state.br & ~this.state.bP);
        // These are the four T and D masks: aR and bN both hold T & ~D, because (D | T) & ~D
        // equals T & ~D; bg is T & D; and aQ is D & ~T. With T=1 and D=0: aR=1, bg=0, aQ=0, bN=1.
        this.state.aR = (this.state.T & ~this.state.D);
        this.state.bj = (this.state.aR & ~this.state.L);
        this.state.av = (this.state.aR & ~this.state.L);
        this.state.bg = (this.state.T & this.state.D);
        this.state.aQ = (this.state.D & ~this.state.bg);
        this.state.ar = (this.state.L | this.state.aQ);
        this.state.bN = (this.state.D | this.state.T);
        this.state.bN &= ~this.state.D;
        // ak absorbs aH here, so every line below that reads ak sees a different value than the ak
        // used above for E and a.
        this.state.bd = (this.state.D | this.state.bd);
        this.state.bd = (this.state.bq ^ this.state.bd);
        this.state.aH = (this.state.bd ^ this.state.aH);
        this.state.ak = (this.state.aH ^ this.state.ak);
        this.state.bP = (this.state.bd ^ this.state.bP);
        this.state.aa = (this.state.bP ^ this.state.aa);
        // bP is reassigned to D & ~T, the same mask as aQ. Its earlier value has already gone into
        // aa.
        this.state.bP = (this.state.D & ~this.state.T);
        this.state.bs = (this.state.E ^ this.state.bs);
        this.state.aq = (this.state.bs ^ this.state.aq);
        this.state.aq &= ~this.state.M;
        this.state.aq = (this.state.bW ^ this.state.aq);
        this.state.aq = (this.state.U & this.state.aq);
        this.state.aq = (this.state.bL ^ this.state.aq);
        this.state.aj = (this.state.aq ^ this.state.aj);
        // aj, p, F, x, h and N drive the next block, whose results land in Y, bs, ac and G. Fields
        // such as bd, bD, bW and aJ are reassigned several times, so each read must stay after the
        // write it expects.
        this.state.aq = (this.state.F | this.state.aj);
        this.state.bL = (this.state.p & ~this.state.aj);
        this.state.bW = (this.state.p & ~this.state.aj);
        this.state.bs = (this.state.p & this.state.aj);
        this.state.bs = (this.state.F & ~this.state.bs);
        this.state.bD = (this.state.aj ^ this.state.bD);
        // bd = aj & ~x, so bq = aj & ~bd reduces to aj & x, and aO = (p & ~bd) ^ bd reduces to p |
        // bd. With aj=1, x=0 and p=0: bd=1, bq=0, aO=1.
        this.state.bd = (this.state.aj & ~this.state.x);
        this.state.aH = (this.state.p & this.state.bd);
        this.state.bq = (this.state.aj & ~this.state.bd);
        this.state.bk = (this.state.F & ~this.state.bq);
        this.state.aO = (this.state.p & ~this.state.bd);
        this.state.aO = (this.state.bd ^ this.state.aO);
        this.state.ap = (this.state.aj & this.state.x);
        this.state.aJ = (this.state.ap ^ this.state.p);
        this.state.aq = (this.state.aJ ^ this.state.aq);
        this.state.aJ = (this.state.aJ & this.state.F);
        this.state.ce = (this.state.p & this.state.aj);
        this.state.cg = (this.state.p & ~this.state.aj);
        this.state.cg &= this.state.F;
        this.state.cg = (this.state.bK ^ this.state.cg);
        this.state.cg = (this.state.h & ~this.state.cg);
        this.state.bK = (this.state.p & ~this.state.aj);
        this.state.bK = (this.state.bd ^ this.state.bK);
        this.state.bd = (this.state.p & this.state.aj);
        this.state.bd = (this.state.ap ^ this.state.bd);
        this.state.bm = (this.state.bd & this.state.F);
        // (bd & ~F) ^ bd equals bd & F, so aT is bd & F & h, then forced on where N is set.
        this.state.aT = (this.state.bd & ~this.state.F);
        this.state.aT = (this.state.bd ^ this.state.aT);
        this.state.aT = (this.state.h & this.state.aT);
        this.state.aT = (this.state.N | this.state.aT);
        this.state.bd = (this.state.p & this.state.aj);
        this.state.bJ = (this.state.p & ~this.state.aj);
        this.state.bJ = (this.state.ap ^ this.state.bJ);
        this.state.bJ &= this.state.F;
        this.state.bJ = (this.state.bD ^ this.state.bJ);
        this.state.bJ = (this.state.h & this.state.bJ);
        // bD is reassigned twice in this block, first to x ^ aj and later to x & ~aj, and bd is
        // reset to p & aj in between; each use must sit between the matching writes.
        this.state.bD = (this.state.x ^ this.state.aj);
        this.state.bd = (this.state.bD ^ this.state.bd);
        this.state.bd &= ~this.state.F;
        this.state.bd = (this.state.bK ^ this.state.bd);
        this.state.ap = (this.state.p & ~this.state.bD);
        this.state.ap &= this.state.F;
        this.state.bL = (this.state.bD ^ this.state.bL);
        this.state.bm = (this.state.bL ^ this.state.bm);
        this.state.bm = (this.state.h & this.state.bm);
        this.state.bm = (this.state.aq ^ this.state.bm);
        this.state.aJ = (this.state.bD ^ this.state.aJ);
        this.state.bG = (this.state.aJ ^ this.state.bG);
        this.state.aJ = (this.state.aj & ~this.state.bg);
        this.state.bD = (this.state.x & ~this.state.aj);
        this.state.aq = (this.state.F & ~this.state.bD);
        this.state.aq = (this.state.bK ^ this.state.aq);
        this.state.aq = (this.state.h & this.state.aq);
        this.state.bW = (this.state.bD ^ this.state.bW);
        this.state.bK = (this.state.F & ~this.state.bW);
        this.state.bK = (this.state.bq ^ this.state.bK);
        this.state.aq = (this.state.bK ^ this.state.aq);
        this.state.aq &= ~this.state.N;
        this.state.aq = (this.state.bm ^ this.state.aq);
        // Y absorbs aq. aq is formed from terms that each carry a mask by h or N, so at positions
        // with N=1 only bm reaches Y.
        this.state.Y = (this.state.aq ^ this.state.Y);
        this.state.bW = (this.state.F & ~this.state.bW);
        this.state.bW = (this.state.aO ^ this.state.bW);
        this.state.cg = (this.state.bW ^ this.state.cg);
        // bW = x | aj feeds ce and aH. bs is then forced on where N is set, XORed with bG and
        // finally with C.
        this.state.bW = (this.state.bD | this.state.aj);
        this.state.ce = (this.state.bW ^ this.state.ce);
        this.state.bs = (this.state.ce ^ this.state.bs);
        this.state.bs = (this.state.h & this.state.bs);
        this.state.bs = (this.state.bk ^ this.state.bs);
        this.state.bs |= this.state.N;
        this.state.bs = (this.state.bG ^ this.state.bs);
        this.state.bs = (this.state.bs ^ this.state.C);
        this.state.aH = (this.state.bW ^ this.state.aH);
        this.state.ap = (this.state.aH ^ this.state.ap);
        this.state.bJ = (this.state.ap ^ this.state.bJ);
        this.state.bJ &= ~this.state.N;
        this.state.bJ = (this.state.cg ^ this.state.bJ);
        this.state.ac = (this.state.bJ ^ this.state.ac);
        // bJ = (p & bD) ^ bD reduces to bD & ~p. It is then kept where h is clear, XORed with bd,
        // and joined with the N-forced aT before G absorbs it.
        this.state.bJ = (this.state.p & this.state.bD);
        this.state.bJ = (this.state.bD ^ this.state.bJ);
        this.state.bJ = (this.state.h & ~this.state.bJ);
        this.state.bJ = (this.state.bd ^ this.state.bJ);
        this.state.aT = (this.state.bJ ^ this.state.aT);
        this.state.G = (this.state.aT ^ this.state.G);
        this.state.be &= ~this.state.E;
        this.state.be = (this.state.ai ^ this.state.be);
        this.state.be &= this.state.M;
        this.state.be |= this.state.g;
        this.state.be = (this.state.at ^ this.state.be);
        this.state.ax = (this.state.be ^ this.state.ax);
        this.state.ad = (this.state.ax ^ this.state.ad);
        // W is cleared where the new ad is set, and aN is replaced by ad & ~aN, so both depend on
        // ad being updated first.
        this.state.W &= ~this.state.ad;
        this.state.aN = (this.state.ad & ~this.state.aN);
        this.state.ax = (this.state.E | this.state.ai);
        this.state.ax = (this.state.M & ~this.state.ax);
        this.state.an = (this.state.ax ^ this.state.an);
        this.state.an = (this.state.o & this.state.an);
        this.state.an = (this.state.ah ^ this.state.an);
        this.state.Z = (this.state.an ^ this.state.Z);
        this.state.bM = (this.state.Z ^ this.state.bM);
        // Z and f combine into masks that are crossed with B and br; the results go into cf, ay,
        // bA, ah, bW, bG, bJ, be, at, an, bd, bD and cb, several of which are read again once J is
        // known.
        this.state.an = (this.state.f | this.state.Z);
        this.state.ah = (this.state.B | this.state.an);
        this.state.ah = (this.state.br | this.state.ah);
        this.state.an = (this.state.B | this.state.an);
        // ax = Z & ~f, so bJ = Z & ~ax reduces to Z & f. With Z=1 and f=1: ax=0 and bJ=1.
        this.state.ax = (this.state.Z & ~this.state.f);
        this.state.be = (this.state.ax & ~this.state.B);
        this.state.at = (this.state.ax & ~this.state.br);
        this.state.aT = (this.state.ax ^ this.state.B);
        this.state.aT = (this.state.aT ^ this.state.br);
        this.state.bJ = (this.state.Z & ~this.state.ax);
        this.state.bd = (this.state.br | this.state.bJ);
        this.state.bd = (this.state.Z ^ this.state.bd);
        this.state.bD = (this.state.bJ ^ this.state.B);
        this.state.bD &= ~this.state.br;
        this.state.bD = (this.state.cb ^ this.state.bD);
        this.state.an = (this.state.bJ ^ this.state.an);
        this.state.an &= ~this.state.br;
        this.state.an = (this.state.Z ^ this.state.an);
        this.state.bJ = (this.state.ax & ~this.state.B);
        // cb is used for B | ax to update ay and is then reassigned to Z & ~B, so ay must read it
        // before that.
        this.state.cb = (this.state.B | this.state.ax);
        this.state.ay = (this.state.cb ^ this.state.ay);
        this.state.cb = (this.state.Z & ~this.state.B);
        this.state.cg = (this.state.Z & this.state.f);
        this.state.ap = (this.state.f ^ this.state.Z);
        this.state.aH = (this.state.ap & ~this.state.B);
        this.state.aH = (this.state.cg ^ this.state.aH);
        this.state.cf = (this.state.aH ^ this.state.cf);
        this.state.aH = (this.state.ap & ~this.state.B);
        this.state.aH = (this.state.ax ^ this.state.aH);
        this.state.cb = (this.state.ap ^ this.state.cb);
        this.state.cb = (this.state.br | this.state.cb);
        // ax changes from Z & ~f to f & ~Z, which makes cg = ax | Z equal to f | Z for the bG
        // lines below.
        this.state.ax = (this.state.f & ~this.state.Z);
        this.state.cg = (this.state.B | this.state.ax);
        this.state.cg = (this.state.ap ^ this.state.cg);
        this.state.cb = (this.state.cg ^ this.state.cb);
        this.state.cg = (this.state.B | this.state.ax);
        this.state.cg = (this.state.f ^ this.state.cg);
        this.state.bW = (this.state.br | this.state.cg);
        this.state.at = (this.state.cg ^ this.state.at);
        this.state.cg = (this.state.ax | this.state.Z);
        this.state.bG = (this.state.cg & ~this.state.B);
        this.state.bA = (this.state.bG ^ this.state.bA);
        this.state.ah = (this.state.bG ^ this.state.ah);
        this.state.bG = (this.state.cg & ~this.state.B);
        this.state.bG = (this.state.Z ^ this.state.bG);
        this.state.bW = (this.state.bG ^ this.state.bW);
        this.state.bG = (this.state.cg & ~this.state.B);
        this.state.bG = (this.state.ap ^ this.state.bG);
        this.state.bG |= this.state.br;
        this.state.bJ = (this.state.cg ^ this.state.bJ);
        this.state.bG = (this.state.bJ ^ this.state.bG);
        this.state.bJ = (this.state.ax & ~this.state.B);
        this.state.bJ = (this.state.ap ^ this.state.bJ);
        this.state.bJ |= this.state.br;
        this.state.bJ = (this.state.bM ^ this.state.bJ);
        this.state.be = (this.state.ax ^ this.state.be);
        this.state.be ^= this.state.br;
        // b and z are overwritten with masks of their own old values, so those old values are lost
        // after these two lines. aC is forced on where al is set before aZ is XORed in and the
        // total is folded into m.
        this.state.b = (this.state.r & ~this.state.b);
        this.state.z = (this.state.b & ~this.state.z);
        this.state.z = (this.state.H & ~this.state.z);
        this.state.aC = (this.state.z ^ this.state.aC);
        this.state.aC |= this.state.al;
        this.state.aC = (this.state.aZ ^ this.state.aC);
        this.state.m = (this.state.aC ^ this.state.m);
        // m, e, bi, bQ, u, aX, K and C drive the next group. K and C decide, per position, whether
        // a term is dropped (AND NOT) or forced on (OR).
        this.state.aC = (this.state.m & ~this.state.aX);
        this.state.aC &= ~this.state.K;
        this.state.aZ = (this.state.m & this.state.e);
        this.state.aZ = (this.state.u ^ this.state.aZ);
        this.state.z = (this.state.e ^ this.state.m);
        this.state.H = (this.state.m & ~this.state.bi);
        this.state.H = (this.state.bi ^ this.state.H);
        this.state.H |= this.state.K;
        this.state.b = (this.state.m & this.state.e);
        this.state.b = (this.state.as ^ this.state.b);
        this.state.as = (this.state.m & ~this.state.bQ);
        this.state.as = (this.state.bi ^ this.state.as);
        this.state.r = (this.state.as | this.state.K);
        this.state.r = (this.state.z ^ this.state.r);
        this.state.as |= this.state.K;
        this.state.as = (this.state.b ^ this.state.as);
        this.state.as |= this.state.C;
        this.state.b = (this.state.m & ~this.state.u);
        this.state.b = (this.state.aU ^ this.state.b);
        this.state.H = (this.state.b ^ this.state.H);
        this.state.ba = (this.state.m & this.state.ba);
        this.state.ba |= this.state.K;
        this.state.b = (this.state.m & ~this.state.e);
        this.state.b = (this.state.bQ ^ this.state.b);
        this.state.ba = (this.state.b ^ this.state.ba);
        this.state.as = (this.state.ba ^ this.state.as);
        this.state.bz = (this.state.m & ~this.state.bz);
        this.state.bz = (this.state.aX ^ this.state.bz);
        this.state.aC = (this.state.bz ^ this.state.aC);
        this.state.bz = (this.state.m & ~this.state.bQ);
        this.state.bz &= ~this.state.K;
        this.state.bz = (this.state.aZ ^ this.state.bz);
        this.state.bz &= ~this.state.C;
        this.state.bz = (this.state.r ^ this.state.bz);
        // bQ becomes (m & bQ) ^ bi and flows through az. az is forced on where C is set, XORed
        // with H, and through H into al.
        this.state.bQ = (this.state.m & this.state.bQ);
        this.state.bQ = (this.state.bi ^ this.state.bQ);
        this.state.az = (this.state.bQ ^ this.state.az);
        this.state.az |= this.state.C;
        this.state.az = (this.state.H ^ this.state.az);
        this.state.H = (this.state.ag & ~this.state.az);
        this.state.H = (this.state.as ^ this.state.H);
        this.state.al = (this.state.H ^ this.state.al);
        // al and F build H, which N and ad then split. The results reach i, ai and k through V and
        // aL, and m, E, A and O are updated directly along the way.
        this.state.H = (this.state.F & ~this.state.al);
        this.state.bi = (this.state.N & ~this.state.H);
        this.state.r = (this.state.H ^ this.state.N);
        this.state.r &= ~this.state.ad;
        // Masking N & H by ~ad selects per bit: where ad=1 aZ equals H, and where ad=0 it is H &
        // ~N.
        this.state.aZ = (this.state.N & this.state.H);
        this.state.aZ &= ~this.state.ad;
        this.state.aZ = (this.state.H ^ this.state.aZ);
        this.state.aX = (this.state.F & ~this.state.H);
        this.state.ba = (this.state.N & ~this.state.aX);
        this.state.ba = (this.state.aX ^ this.state.ba);
        this.state.aX = (this.state.N & ~this.state.aX);
        this.state.aX = (this.state.ad | this.state.aX);
        this.state.b = (this.state.N & ~this.state.H);
        this.state.aU = (this.state.al ^ this.state.F);
        this.state.z = (this.state.N & this.state.aU);
        this.state.z = (this.state.H ^ this.state.z);
        this.state.bM = (this.state.N & this.state.aU);
        this.state.ap = (this.state.aU ^ this.state.N);
        this.state.ap &= ~this.state.ad;
        this.state.bi = (this.state.aU ^ this.state.bi);
        this.state.aX = (this.state.bi ^ this.state.aX);
        this.state.aU = (this.state.N & ~this.state.aU);
        this.state.aU = (this.state.H ^ this.state.aU);
        this.state.W = (this.state.aU ^ this.state.W);
        this.state.W = (this.state.V & ~this.state.W);
        // (al & F & N) ^ F equals F & ~(al & N). It is forced on where ad is set, then XORed with
        // N & ~al.
        this.state.aU = (this.state.al & this.state.F);
        this.state.aU = (this.state.N & this.state.aU);
        this.state.aU = (this.state.F ^ this.state.aU);
        this.state.aU = (this.state.ad | this.state.aU);
        this.state.H = (this.state.N & ~this.state.al);
        this.state.aU = (this.state.H ^ this.state.aU);
        this.state.bu = (this.state.al & ~this.state.bu);
        this.state.bu = (this.state.am ^ this.state.bu);
        this.state.m = (this.state.bu ^ this.state.m);
        this.state.ci &= ~this.state.al;
        this.state.ci = (this.state.aI ^ this.state.ci);
        this.state.E = (this.state.ci ^ this.state.E);
        // ci = al | F feeds bo, and bo feeds bu, before bo is forced on where ad is set. bu must
        // read bo first.
        this.state.ci = (this.state.al | this.state.F);
        this.state.bo = (this.state.ci ^ this.state.bo);
        this.state.bu = (this.state.ad & ~this.state.bo);
        this.state.bu = (this.state.ba ^ this.state.bu);
        this.state.bu = (this.state.V & ~this.state.bu);
        this.state.bo = (this.state.ad | this.state.bo);
        this.state.am = (this.state.ad & ~this.state.ci);
        this.state.am = (this.state.bi ^ this.state.am);
        this.state.am = (this.state.V & this.state.am);
        this.state.bi = (this.state.N & this.state.al);
        this.state.bh = (this.state.al & ~this.state.bh);
        this.state.bh = (this.state.aI ^ this.state.bh);
        this.state.A = (this.state.bh ^ this.state.A);
        this.state.bh = (this.state.Y & this.state.A);
        this.state.aI = (this.state.I ^ this.state.A);
        this.state.H = (this.state.I & this.state.A);
        this.state.cg = (this.state.I & ~this.state.A);
        this.state.bk = (this.state.A | this.state.cg);
        this.state.ce = (this.state.A & ~this.state.I);
        this.state.aO = (this.state.A | this.state.I);
        // (N & ~al) ^ al equals N | al, so bm here is (N | al) & ~ad.
        this.state.aq = (this.state.N & ~this.state.al);
        this.state.aq = (this.state.al ^ this.state.aq);
        this.state.bm = (this.state.aq & ~this.state.ad);
        this.state.cc = (this.state.al & this.state.cc);
        this.state.cc = (this.state.s ^ this.state.cc);
        this.state.O = (this.state.cc ^ this.state.O);
        this.state.bt = (this.state.al ^ this.state.bt);
        this.state.aN = (this.state.bt ^ this.state.aN);
        this.state.ap = (this.state.bt ^ this.state.ap);
        this.state.ap &= this.state.V;
        this.state.ap = (this.state.aN ^ this.state.ap);
        this.state.aN = (this.state.al & ~this.state.F);
        this.state.bM = (this.state.aN ^ this.state.bM);
        this.state.r = (this.state.bM ^ this.state.r);
        this.state.W = (this.state.r ^ this.state.W);
        this.state.bv = (this.state.aN ^ this.state.bv);
        this.state.bv &= ~this.state.ad;
        this.state.bv = (this.state.z ^ this.state.bv);
        this.state.bv &= this.state.V;
        this.state.bv = (this.state.aZ ^ this.state.bv);
        this.state.bv |= this.state.aL;
        this.state.bi = (this.state.aN ^ this.state.bi);
        this.state.bi = (this.state.V & ~this.state.bi);
        this.state.bi = (this.state.aX ^ this.state.bi);
        this.state.bv = (this.state.bi ^ this.state.bv);
        this.state.i = (this.state.bv ^ this.state.i);
        // (N & aN) ^ aN reduces to aN & ~N, which is kept where ad is clear and XORed with ci.
        this.state.bv = (this.state.N & this.state.aN);
        this.state.bv = (this.state.aN ^ this.state.bv);
        this.state.bv &= ~this.state.ad;
        this.state.bv = (this.state.ci ^ this.state.bv);
        this.state.bu = (this.state.bv ^ this.state.bu);
        this.state.bu &= ~this.state.aL;
        this.state.bu = (this.state.W ^ this.state.bu);
        this.state.bu = (this.state.bu ^ this.state.ag);
        this.state.b = (this.state.aN ^ this.state.b);
        this.state.bm = (this.state.b ^ this.state.bm);
        this.state.am = (this.state.bm ^ this.state.am);
        // aN is widened to F | (al & ~F), which equals F | al. It then feeds bm, and bm goes
        // through V and aL into ai.
        this.state.aN = (this.state.F | this.state.aN);
        this.state.bm = (this.state.aN ^ this.state.N);
        this.state.bm &= ~this.state.ad;
        this.state.bm = (this.state.aq ^ this.state.bm);
        this.state.bm = (this.state.V & ~this.state.bm);
        this.state.bm = (this.state.aU ^ this.state.bm);
        this.state.bm |= this.state.aL;
        this.state.bm = (this.state.ap ^ this.state.bm);
        // Once ai absorbs bm, (E | ai) ^ ai gives E & ~ai, and ap, aq and W all hold ai & ~E; b
        // holds E | ai.
        this.state.ai = (this.state.bm ^ this.state.ai);
        this.state.bm = (this.state.E | this.state.ai);
        this.state.bm = (this.state.ai ^ this.state.bm);
        this.state.ap = (this.state.ai & ~this.state.E);
        this.state.aU = (this.state.ai & ~this.state.bs);
        this.state.aq = (this.state.ai & ~this.state.E);
        this.state.b = (this.state.E | this.state.ai);
        this.state.W = (this.state.ai & ~this.state.E);
        this.state.aN = (this.state.N & this.state.aN);
        this.state.aN = (this.state.ci ^ this.state.aN);
        this.state.bo = (this.state.aN ^ this.state.bo);
        this.state.bo &= this.state.V;
        this.state.aN = (this.state.ad | this.state.aN);
        this.state.aN = (this.state.ba ^ this.state.aN);
        this.state.bo = (this.state.aN ^ this.state.bo);
        this.state.bo &= ~this.state.aL;
        this.state.bo = (this.state.am ^ this.state.bo);
        // k absorbs bo, which is masked by ~aL and XORed with am, so at positions where aL is set
        // only am reaches k.
        this.state.k = (this.state.bo ^ this.state.k);
        this.state.az &= ~this.state.ag;
        this.state.az = (this.state.as ^ this.state.az);
        // ab absorbs az and drives a block with D, T, L, aj and h, whose results go into c, e, q
        // and w. bg, aA, aQ and bP still hold the T and D masks formed above.
        this.state.ab = (this.state.az ^ this.state.ab);
        this.state.az = (this.state.D ^ this.state.ab);
        this.state.az &= ~this.state.L;
        this.state.as = (this.state.ab & this.state.bg);
        this.state.as &= ~this.state.L;
        this.state.bo = (this.state.ab & this.state.bP);
        this.state.bo = (this.state.aA ^ this.state.bo);
        this.state.bo &= ~this.state.L;
        this.state.am = (this.state.ab & this.state.aA);
        this.state.am = (this.state.aA ^ this.state.am);
        this.state.aN = (this.state.ab & ~this.state.D);
        this.state.aN &= this.state.L;
        this.state.ba = (this.state.ab & ~this.state.T);
        this.state.bj = (this.state.ba ^ this.state.bj);
        this.state.bj &= this.state.aj;
        this.state.ba = (this.state.ab & ~this.state.T);
        this.state.ba = (this.state.aQ ^ this.state.ba);
        this.state.bo = (this.state.ba ^ this.state.bo);
        this.state.bj = (this.state.bo ^ this.state.bj);
        this.state.bj |= this.state.h;
        this.state.bo = (this.state.aR ^ this.state.ab);
        this.state.bo = (this.state.bo ^ this.state.L);
        this.state.ba = (this.state.ab & ~this.state.D);
        this.state.ba = (this.state.D ^ this.state.ba);
        this.state.ci = (this.state.ba & ~this.state.L);
        this.state.ci = (this.state.aA ^ this.state.ci);
        this.state.ba |= this.state.L;
        this.state.ba = (this.state.ab ^ this.state.ba);
        this.state.ba = (this.state.aj & this.state.ba);
        this.state.ba = (this.state.ci ^ this.state.ba);
        this.state.bj = (this.state.ba ^ this.state.bj);
        // c absorbs bj. bj, ba and bv all take c & ~bT, and bv then becomes c ^ (c & ~bT), which
        // equals c & bT.
        this.state.c = (this.state.bj ^ this.state.c);
        this.state.bj = (this.state.c & ~this.state.bT);
        this.state.ba = (this.state.c & ~this.state.bT);
        this.state.ci = (this.state.cg & this.state.c);
        this.state.ci |= this.state.k;
        this.state.bv = (this.state.c & ~this.state.bT);
        this.state.bv = (this.state.c ^ this.state.bv);
        this.state.bi = (this.state.aI & ~this.state.c);
        this.state.aX = (this.state.c & ~this.state.ce);
        this.state.aX &= ~this.state.k;
        this.state.aZ = (this.state.ab & ~this.state.D);
        this.state.aZ = (this.state.bg ^ this.state.aZ);
        this.state.av = (this.state.aZ ^ this.state.av);
        this.state.av = (this.state.aj & this.state.av);
        this.state.aZ = (this.state.ab & this.state.bg);
        this.state.aZ = (this.state.aA ^ this.state.aZ);
        this.state.z = (this.state.ab & this.state.T);
        this.state.aN = (this.state.z ^ this.state.aN);
        this.state.aN = (this.state.aj & this.state.aN);
        this.state.aN = (this.state.as ^ this.state.aN);
        this.state.aN |= this.state.h;
        this.state.z |= this.state.L;
        this.state.z = (this.state.am ^ this.state.z);
        this.state.av = (this.state.z ^ this.state.av);
        this.state.aR = (this.state.ab & this.state.aR);
        this.state.aR = (this.state.D ^ this.state.aR);
        this.state.ar = (this.state.aR ^ this.state.ar);
        this.state.ar = (this.state.aj & ~this.state.ar);
        this.state.bP = (this.state.bP ^ this.state.ab);
        this.state.aR = (this.state.ab & ~this.state.bg);
        this.state.aR = (this.state.bN ^ this.state.aR);
        this.state.aR = (this.state.L & ~this.state.aR);
        this.state.aR = (this.state.aZ ^ this.state.aR);
        this.state.aJ = (this.state.aR ^ this.state.aJ);
        this.state.aN = (this.state.aJ ^ this.state.aN);
        this.state.e = (this.state.aN ^ this.state.e);
        this.state.aN = (this.state.m & this.state.e);
        this.state.aJ = (this.state.e & this.state.A);
        this.state.aR = (this.state.Y & this.state.aJ);
        this.state.bh = (this.state.aJ ^ this.state.bh);
        // bN = e & ~A, so z = e & ~bN reduces to e & A. With e=1 and A=0: bN=1, z=0.
        this.state.bN = (this.state.e & ~this.state.A);
        this.state.z = (this.state.e & ~this.state.bN);
        this.state.am = (this.state.Y & ~this.state.z);
        this.state.as = (this.state.Y & ~this.state.bN);
        this.state.r = (this.state.Y & this.state.bN);
        this.state.bM = (this.state.Y & this.state.bN);
        this.state.bt = (this.state.Y & this.state.bN);
        this.state.bt = (this.state.A ^ this.state.bt);
        this.state.aR = (this.state.bN ^ this.state.aR);
        this.state.cc = (this.state.Y & this.state.bN);
        this.state.bN = (this.state.Y & ~this.state.bN);
        this.state.bN = (this.state.A ^ this.state.bN);
        this.state.s = (this.state.Y & ~this.state.e);
        this.state.s = (this.state.e ^ this.state.s);
        // bK = A ^ e and z = A | e. z is reassigned again to A & ~e, so bH = z | e equals A | e.
        this.state.bK = (this.state.A ^ this.state.e);
        this.state.as = (this.state.bK ^ this.state.as);
        this.state.bq = (this.state.Y & ~this.state.bK);
        this.state.bq = (this.state.aJ ^ this.state.bq);
        this.state.aJ = (this.state.Y & this.state.bK);
        this.state.aJ = (this.state.z ^ this.state.aJ);
        this.state.z = (this.state.A | this.state.e);
        this.state.cc = (this.state.z ^ this.state.cc);
        this.state.am = (this.state.z ^ this.state.am);
        this.state.bL = (this.state.Y & ~this.state.e);
        this.state.bL = (this.state.bK ^ this.state.bL);
        this.state.aB = (this.state.Y & ~this.state.e);
        this.state.aB = (this.state.z ^ this.state.aB);
        this.state.z = (this.state.A & ~this.state.e);
        this.state.bR = (this.state.Y & this.state.z);
        this.state.bM = (this.state.z ^ this.state.bM);
        this.state.bH = (this.state.z | this.state.e);
        this.state.by = (this.state.Y & this.state.bH);
        this.state.by = (this.state.bK ^ this.state.by);
        this.state.bB = (this.state.Y & this.state.bH);
        this.state.bB = (this.state.A ^ this.state.bB);
        this.state.bY = (this.state.ab & ~this.state.aQ);
        this.state.bY = (this.state.aA ^ this.state.bY);
        this.state.bY |= this.state.L;
        this.state.bY = (this.state.aZ ^ this.state.bY);
        this.state.ar = (this.state.bY ^ this.state.ar);
        this.state.ar &= ~this.state.h;
        this.state.ar = (this.state.av ^ this.state.ar);
        // q absorbs ar, which is kept where h is clear before av is added.
        this.state.q = (this.state.ar ^ this.state.q);
        // From q and G: ar is q | G, av is q & ~G, bY is q ^ G and aZ is q & G. With q=1 and G=0
        // these are 1, 1, 1, 0.
        this.state.ar = (this.state.q & ~this.state.G);
        this.state.ar = (this.state.G ^ this.state.ar);
        this.state.av = (this.state.q & ~this.state.G);
        this.state.bY = (this.state.G ^ this.state.q);
        this.state.aZ = (this.state.q & this.state.G);
        this.state.aQ = (this.state.ab & ~this.state.aQ);
        this.state.aQ = (this.state.bg ^ this.state.aQ);
        this.state.az = (this.state.aQ ^ this.state.az);
        this.state.aQ = (this.state.aj & ~this.state.az);
        this.state.aQ = (this.state.bo ^ this.state.aQ);
        this.state.az = (this.state.aj & this.state.az);
        this.state.bo = (this.state.T ^ this.state.ab);
        this.state.bo &= ~this.state.L;
        this.state.bo = (this.state.bP ^ this.state.bo);
        this.state.az = (this.state.bo ^ this.state.az);
        this.state.az &= ~this.state.h;
        this.state.az = (this.state.aQ ^ this.state.az);
        // w absorbs az, which is kept where h is clear before aQ is added.
        this.state.w = (this.state.az ^ this.state.w);
        // az = ai | w, so az & ~ai gives w & ~ai. bo = w & ai, so aA = ai & ~bo gives ai & ~w.
        this.state.az = (this.state.ai | this.state.w);
        this.state.W = (this.state.az ^ this.state.W);
        this.state.aQ = (this.state.az & ~this.state.ai);
        this.state.aQ = (this.state.E | this.state.aQ);
        this.state.bo = (this.state.w & this.state.ai);
        this.state.bP = (this.state.E | this.state.bo);
        this.state.bP = (this.state.az ^ this.state.bP);
        this.state.bg = (this.state.E | this.state.bo);
        this.state.aA = (this.state.ai & ~this.state.bo);
        this.state.bC = (this.state.aA ^ this.state.E);
        this.state.aq = (this.state.w ^ this.state.aq);
        this.state.aE = (this.state.w ^ this.state.ai);
        this.state.aD = (this.state.E | this.state.aE);
        this.state.aD = (this.state.bo ^ this.state.aD);
        this.state.aY = (this.state.aE & ~this.state.E);
        this.state.aY = (this.state.az ^ this.state.aY);
        this.state.az = (this.state.w & ~this.state.ai);
        this.state.bg = (this.state.az ^ this.state.bg);
        this.state.ae = (this.state.az & ~this.state.E);
        this.state.ae = (this.state.ai ^ this.state.ae);
        // bp and az both take az & ~E; bp must read it before az is overwritten, and az then
        // becomes aE ^ (w & ~ai & ~E).
        this.state.bp = (this.state.az & ~this.state.E);
        this.state.az = (this.state.az & ~this.state.E);
        this.state.az = (this.state.aE ^ this.state.az);
        // aK is forced on where C is set before aC is XORed in; aC then becomes (ag & ~aK) ^ bz
        // and is folded into X.
        this.state.aK = (this.state.bQ ^ this.state.aK);
        this.state.aK |= this.state.C;
        this.state.aK = (this.state.aC ^ this.state.aK);
        this.state.aC = (this.state.ag & ~this.state.aK);
        this.state.aC = (this.state.bz ^ this.state.aC);
        this.state.X = (this.state.aC ^ this.state.X);
        // With X updated, bI, au, bU, bO and aw are each combined with X and bE. aw's result goes
        // into o.
        this.state.bI = (this.state.X | this.state.bI);
        this.state.bI = (this.state.aV ^ this.state.bI);
        this.state.bI |= this.state.bE;
        this.state.au = (this.state.X | this.state.au);
        this.state.au = (this.state.bx ^ this.state.au);
        this.state.bU = (this.state.X | this.state.bU);
        this.state.bU = (this.state.ao ^ this.state.bU);
        this.state.bU &= ~this.state.bE;
        this.state.bO &= ~this.state.X;
        this.state.bO = (this.state.aW ^ this.state.bO);
        this.state.aw = (this.state.X | this.state.aw);
        this.state.aw = (this.state.bc ^ this.state.aw);
        this.state.aw |= this.state.bE;
        this.state.aw = (this.state.bO ^ this.state.aw);
        this.state.o = (this.state.aw ^ this.state.o);
        this.state.aw = (this.state.o | this.state.E);
        this.state.bO = (this.state.b & ~this.state.o);
        this.state.bZ = (this.state.X | this.state.bZ);
        this.state.bZ = (this.state.ch ^ this.state.bZ);
        this.state.bI = (this.state.bZ ^ this.state.bI);
        // a absorbs bI. ac and a then give five copies of ac & ~a and two of ac & a; av is kept
        // where a is set and bY where a is clear.
        this.state.a = (this.state.bI ^ this.state.a);
        this.state.bI = (this.state.G & ~this.state.a);
        this.state.bI = (this.state.i & ~this.state.bI);
        this.state.bZ = (this.state.ac & ~this.state.a);
        this.state.ch = (this.state.ac & ~this.state.a);
        this.state.bc = (this.state.ac & this.state.a);
        this.state.aW = (this.state.ac & this.state.a);
        this.state.aW = (this.state.E & ~this.state.aW);
        this.state.ao = (this.state.ac & ~this.state.a);
        this.state.av = (this.state.a & this.state.av);
        this.state.bY = (this.state.bY & ~this.state.a);
        this.state.bx = (this.state.ac & ~this.state.a);
        this.state.bx = (this.state.bx & this.state.E);
        this.state.aV = (this.state.ac & ~this.state.a);
        // n is cleared where X is set, XORed with bX, forced on where bE is set, then XORed with
        // au before K absorbs it.
        this.state.n = (this.state.n & ~this.state.X);
        this.state.n = (this.state.bX ^ this.state.n);
        this.state.n |= this.state.bE;
        this.state.n = (this.state.au ^ this.state.n);
        this.state.K = (this.state.n ^ this.state.K);
        this.state.bV = (this.state.bV & ~this.state.X);
        this.state.bV = (this.state.bw ^ this.state.bV);
        this.state.bU = (this.state.bV ^ this.state.bU);
        // bb absorbs bU and drives a block with ce, I, c, k, bk, aO, aI and A. Its n, bi, bV, aX,
        // H, ci and bU are finished only after bF is known.
        this.state.bb = (this.state.bU ^ this.state.bb);
        this.state.bU = (this.state.bb & this.state.ce);
        this.state.bU &= ~this.state.c;
        this.state.bV = (this.state.ce ^ this.state.bb);
        this.state.bV |= this.state.c;
        this.state.bw = (this.state.bb & this.state.I);
        this.state.bw = (this.state.H ^ this.state.bw);
        this.state.H = (this.state.bw & ~this.state.c);
        this.state.n = (this.state.bb & this.state.bk);
        this.state.n |= this.state.c;
        this.state.au = (this.state.bb & ~this.state.aO);
        this.state.au = (this.state.aI ^ this.state.au);
        this.state.bi = (this.state.au ^ this.state.bi);
        this.state.bi &= ~this.state.k;
        this.state.bi = (this.state.bU ^ this.state.bi);
        this.state.bU = (this.state.bb & ~this.state.I);
        this.state.bU = (this.state.aI ^ this.state.bU);
        this.state.n = (this.state.bU ^ this.state.n);
        this.state.bU = (this.state.bb & this.state.I);
        this.state.bU = (this.state.I ^ this.state.bU);
        this.state.bU |= this.state.c;
        this.state.cg = (this.state.bb & this.state.cg);
        this.state.bV = (this.state.cg ^ this.state.bV);
        this.state.bV |= this.state.k;
        this.state.cg = (this.state.bb & this.state.I);
        this.state.cg = (this.state.ce ^ this.state.cg);
        this.state.cg &= ~this.state.c;
        this.state.cg = (this.state.bw ^ this.state.cg);
        this.state.cg &= ~this.state.k;
        this.state.cg = (this.state.n ^ this.state.cg);
        this.state.n = (this.state.c | this.state.bb);
        this.state.n = (this.state.k & this.state.n);
        this.state.bw = (this.state.bb & ~this.state.aI);
        this.state.bw = (this.state.I ^ this.state.bw);
        this.state.bX = (this.state.c | this.state.bw);
        this.state.aC = (this.state.bb & ~this.state.I);
        this.state.aC = (this.state.c | this.state.aC);
        this.state.aC = (this.state.bw ^ this.state.aC);
        this.state.aO = (this.state.bb & ~this.state.aO);
        this.state.aO = (this.state.ce ^ this.state.aO);
        this.state.bw = (this.state.bb & this.state.ce);
        this.state.bw = (this.state.A ^ this.state.bw);
        this.state.bw |= this.state.c;
        this.state.bw = (this.state.au ^ this.state.bw);
        this.state.aX = (this.state.bw ^ this.state.aX);
        this.state.bw = (this.state.bb & ~this.state.A);
        this.state.bw = (this.state.aI ^ this.state.bw);
        this.state.bU = (this.state.bw ^ this.state.bU);
        this.state.n = (this.state.bU ^ this.state.n);
        this.state.bU = (this.state.k | this.state.bU);
        this.state.bU = (this.state.aC ^ this.state.bU);
        this.state.H = (this.state.bw ^ this.state.H);
        this.state.H |= this.state.k;
        this.state.H = (this.state.aO ^ this.state.H);
        this.state.aO = (this.state.bb & ~this.state.ce);
        this.state.aO = (this.state.I ^ this.state.aO);
        this.state.aO &= ~this.state.c;
        this.state.bV = (this.state.aO ^ this.state.bV);
        this.state.bk = (this.state.bb & this.state.bk);
        this.state.bk = (this.state.ce ^ this.state.bk);
        this.state.bX = (this.state.bk ^ this.state.bX);
        this.state.ci = (this.state.bX ^ this.state.ci);
        this.state.ag = (this.state.aK & ~this.state.ag);
        this.state.ag = (this.state.bz ^ this.state.ag);
        // ag is rebuilt as (aK & ~ag) ^ bz from its previous value and folded into J, which every
        // line below reads.
        this.state.J = (this.state.ag ^ this.state.J);
        this.state.cf = (this.state.J | this.state.cf);
        this.state.cf = (this.state.bD ^ this.state.cf);
        this.state.cf &= this.state.R;
        this.state.an &= ~this.state.J;
        this.state.an = (this.state.be ^ this.state.an);
        this.state.ax = (this.state.J | this.state.ax);
        this.state.ax = (this.state.aT ^ this.state.ax);
        // aT = t & ~J, so be = t & ~aT reduces to t & J. With t=1 and J=0: aT=1 and be=0.
        this.state.aT = (this.state.t & ~this.state.J);
        this.state.be = (this.state.t & ~this.state.aT);
        this.state.bD = (this.state.d | this.state.be);
        this.state.ag = (this.state.B | this.state.be);
        this.state.be = (this.state.B | this.state.be);
        this.state.be = (this.state.af & this.state.be);
        // (aT & ~B) ^ aT equals aT & B, so bz is aT & B & af.
        this.state.bz = (this.state.aT & ~this.state.B);
        this.state.bz = (this.state.aT ^ this.state.bz);
        this.state.bz = (this.state.af & this.state.bz);
        this.state.cb &= ~this.state.J;
        this.state.cb = (this.state.bW ^ this.state.cb);
        this.state.cf = (this.state.cb ^ this.state.cf);
        // g absorbs cf, and the new g is read at once: (g | bs) ^ bs reduces to g & ~bs. cb and cf
        // both take that value masked by ai, and cb reads it first.
        this.state.g = (this.state.cf ^ this.state.g);
        this.state.cf = (this.state.g | this.state.bs);
        this.state.cf = (this.state.bs ^ this.state.cf);
        this.state.cb = (this.state.cf & this.state.ai);
        this.state.cf &= this.state.ai;
        this.state.bW = (this.state.ai & ~this.state.g);
        this.state.bW = (this.state.aa & ~this.state.bW);
        this.state.aK = (this.state.g | this.state.bs);
        this.state.bX = (this.state.aK & ~this.state.ai);
        this.state.aK = (this.state.ai | this.state.aK);
        this.state.bk = (this.state.J ^ this.state.B);
        this.state.bk = (this.state.af & this.state.bk);
        this.state.ce = (this.state.J & ~this.state.B);
        this.state.ce = (this.state.t ^ this.state.ce);
        this.state.ce = (this.state.af & ~this.state.ce);
        this.state.ce = (this.state.t ^ this.state.ce);
        this.state.ce = (this.state.d | this.state.ce);
        this.state.ce = (this.state.bz ^ this.state.ce);
        this.state.ce &= ~this.state.l;
        this.state.bA = (this.state.J | this.state.bA);
        this.state.bA = (this.state.ah ^ this.state.bA);
        this.state.bA = (this.state.R & ~this.state.bA);
        this.state.bA = (this.state.an ^ this.state.bA);
        // bF absorbs bA. The values prepared in the bb block are each masked or widened by the new
        // bF before they update N, T and bE and before H is finished with R, so bF must be updated
        // first.
        this.state.bF = (this.state.bA ^ this.state.bF);
        this.state.bV = (this.state.bV & ~this.state.bF);
        this.state.bV = (this.state.n ^ this.state.bV);
        this.state.N = (this.state.bV ^ this.state.N);
        this.state.aX = (this.state.aX & ~this.state.bF);
        this.state.aX = (this.state.ci ^ this.state.aX);
        this.state.T = (this.state.aX ^ this.state.T);
        this.state.aX = (this.state.c & ~this.state.bF);
        // bi is forced on where bF is set and XORed with cg before bE absorbs it. With bF=1, bE is
        // flipped exactly where cg is 0.
        this.state.bi = (this.state.bF | this.state.bi);
        this.state.bi = (this.state.cg ^ this.state.bi);
        this.state.bE = (this.state.bi ^ this.state.bE);
        this.state.H = (this.state.bF | this.state.H);
        this.state.H = (this.state.bU ^ this.state.H);
        this.state.H = (this.state.H ^ this.state.R);
        this.state.bv &= ~this.state.bF;
        this.state.ay = (this.state.J | this.state.ay);
        this.state.ay = (this.state.bd ^ this.state.ay);
        this.state.ay &= this.state.R;
        // J ^ t updates cd, and bi = J & ~t updates aP, cg, ci, bV and ag. bi's previous value has
        // already gone into bE.
        this.state.bd = (this.state.J ^ this.state.t);
        this.state.cd = (this.state.bd ^ this.state.cd);
        this.state.bU = (this.state.cd ^ this.state.af);
        this.state.cd = (this.state.af | this.state.cd);
        this.state.bi = (this.state.J & ~this.state.t);
        this.state.cg = (this.state.bi ^ this.state.B);
        this.state.cg = (this.state.cg ^ this.state.af);
        this.state.aP = (this.state.bi ^ this.state.aP);
        this.state.be = (this.state.aP ^ this.state.be);
        this.state.be &= ~this.state.d;
        this.state.ci = (this.state.bi & ~this.state.B);
        this.state.bV = (this.state.bi & ~this.state.B);
        this.state.bV = (this.state.aT ^ this.state.bV);
        this.state.ag = (this.state.bi ^ this.state.ag);
        this.state.n = (this.state.af & ~this.state.ag);
        this.state.n = (this.state.bV ^ this.state.n);
        this.state.be = (this.state.n ^ this.state.be);
        this.state.ag = (this.state.af & this.state.ag);
        // n is set to J & ~B twice because the first copy is turned into aT ^ n and consumed by bk
        // before the second is narrowed to af & ~n.
        this.state.n = (this.state.J & ~this.state.B);
        this.state.n = (this.state.aT ^ this.state.n);
        this.state.bk = (this.state.n ^ this.state.bk);
        this.state.bk &= ~this.state.d;
        this.state.n = (this.state.J & ~this.state.B);
        this.state.n = (this.state.af & ~this.state.n);
        this.state.bV = (this.state.B | this.state.J);
        this.state.bV = (this.state.aT ^ this.state.bV);
        this.state.bA = (this.state.bV | this.state.af);
    }
}
