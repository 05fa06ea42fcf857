/*
 * Checks the receipt and order-item models against a database that is reset before every test.
 * Each test calls the model methods directly and reads rows back with Gerente.selecionaValor.
 * Inputs use the user's format, such as 1.042,50 and dd/MM/yyyy dates, while the assertions
 * compare database text such as 1042.50 and 2026-12-14, so each case covers both the conversion
 * and the write. Failures are seen in the returned value and in the message kept in
 * Teste.mensagem, which is cleared with Teste.fecharMensagem before each call whose message is
 * checked.
 */
package elneRix.modelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import elneRix.Teste;
import elneRix.uteis.Gerente;

import java.sql.ResultSet;

import limasoftware.conversao.ConverteDatas;

import org.junit.Before;
import org.junit.Test;

public class RecebimentoTest {

	@Before
	public void preparar() throws Exception {
		// Every count and code below relies on this reset: the seed holds four receipts, so the
		// next one gets code 5, and product 1 starts with 100 in stock.
		Teste.prepararBanco();
	}

	@Test
	public void registrarRecebimento() throws Exception {
		Recebimento r = new Recebimento();
		// An empty string means failure, so the returned "5" shows the insert worked; the stored
		// row turns 1.042,50 into 1042.50 and 1.050,00 into 1050.00.
		assertEquals("5", r.registrarRecebimento("1.042,50", "1", ConverteDatas.convDateUserBean("14/12/2026"), "10:30:00", "1.050,00"));
		assertEquals("1042.50 1 2026-12-14 10:30:00 1050.00",
				Gerente.selecionaValor("select concat_ws(' ', nvalor, nforma_pagto, ddata, thora, nvalor_recebido) from recebimento where ncodigo = 5"));
	}

	@Test
	public void registrarRecebimentoInvalidoNaoGrava() throws Exception {
		Recebimento r = new Recebimento();
		// Each row holds a value, a payment form and the expected message: text that is not a
		// number, and payment form 9, which is not in the seed.
		String[][] casos = { { "abc", "1", "Verifique o valor informado!" }, { "10,00", "9", "Forma de pagamento não encontrada!" } };
		for (String[] caso : casos) {
			// Clears the previous message so a stale one cannot satisfy the assertion for the next
			// case.
			Teste.fecharMensagem();
			assertEquals("", r.registrarRecebimento(caso[0], caso[1], ConverteDatas.convDateUserBean("14/12/2026"), "10:30:00", "10,00"));
			assertEquals(caso[2], Teste.mensagem);
		}
		Teste.fecharMensagem();
		// The converter gives null for 31/02/2026 because it parses strictly, so
		// registrarRecebimento receives a null date and must reject it.
		assertEquals("", r.registrarRecebimento("10,00", "1", ConverteDatas.convDateUserBean("31/02/2026"), "10:30:00", "10,00"));
		assertEquals("Verifique a data do pagamento!", Teste.mensagem);
		// Still four rows, so none of the three rejected calls wrote anything.
		assertEquals("4", Gerente.selecionaValor("select count(*) from recebimento"));
	}

	@Test
	public void recebimentosDoClienteMaisNovosPrimeiro() throws Exception {
		// Client 1's receipts are expected newest first, by date and then by time: code 4 on 12
		// Dec, then code 3 at 15:00 before code 1 at 10:00 on 10 Dec; code 2 is not in the list.
		ResultSet rs = new Recebimento().mostrarRecebimento(1);
		StringBuilder linhas = new StringBuilder();
		while (rs.next())
			linhas.append(rs.getString("ncodigo")).append(' ').append(rs.getString("nvalor")).append(' ').append(rs.getString("cnome"))
					.append(' ').append(rs.getString("ddata")).append(' ').append(rs.getString("thora")).append('\n');
		// The result set is closed before the assertion, so it is released even when the
		// comparison fails.
		rs.close();
		assertEquals("4 2.00 Cheque 2026-12-12 08:00:00\n3 1.00 Dinheiro 2026-12-10 15:00:00\n1 42.50 Dinheiro 2026-12-10 10:00:00\n",
				linhas.toString());
	}

	@Test
	public void estornarRecebimento() throws Exception {
		// A code that is not a number returns false, while the padded " 1 " is accepted, so the
		// code is trimmed before use.
		assertFalse(new Recebimento().estornarRecebimento("x"));
		assertTrue(new Recebimento().estornarRecebimento(" 1 "));
		// Reversing receipt 1 removes its links to receivables and the receipt itself, so four
		// receipts become three; the expected flags 0 0 1 leave only the third receivable marked
		// paid.
		assertEquals("0", Gerente.selecionaValor("select count(*) from recebimento_conta_receber where nrecebimento = 1"));
		assertEquals("3", Gerente.selecionaValor("select count(*) from recebimento"));
		assertEquals("0 0 1", Gerente.selecionaValor("select string_agg(npago::text, ' ' order by ncodigo) from conta_receber"));
	}

	/**
	 * Builds an item of order 5 at price 2 with total = qty × 2, so 3 units give 6. A null
	 * quantity keeps the total null, because multiplying a null Float would throw on unboxing.
	 */
	private ProdutoAparelhoOrdem item(Integer produto, Float qtde) {
		ProdutoAparelhoOrdem p = new ProdutoAparelhoOrdem();
		p.setAparelhoOrdem(5);
		p.setProduto(produto);
		p.setQtde(qtde);
		p.setPreco(2f);
		p.setTotal(qtde == null ? null : qtde * 2);
		return p;
	}

	@Test
	public void produtoDaOrdemMexeNoEstoque() throws Exception {
		assertTrue(item(1, 3f).incluirProdutoAparelhoOrdem());
		// Adding 3 units takes them from stock: 100 − 3 = 97.
		assertEquals("97.000", Gerente.selecionaValor("select nqtde_atual from produto where ncodigo = 1"));
		ProdutoAparelhoOrdem gravado = new ProdutoAparelhoOrdem().localizarProdutoAparelhoOrdem("1");
		assertEquals("1 5 1 3.0 2.0 6.0", gravado.getCodigo() + " " + gravado.getAparelhoOrdem() + " " + gravado.getProduto() + " "
				+ gravado.getQtde() + " " + gravado.getPreco() + " " + gravado.getTotal());
		ProdutoAparelhoOrdem novo = item(1, 5f);
		novo.setCodigo(1);
		assertTrue(novo.atualizarProdutoAparelhoOrdem());
		// Changing the same item to 5 units leaves 95, not 92, so the update returns the old 3
		// before taking the new 5; the total becomes 5 × 2 = 10.00.
		assertEquals("95.000", Gerente.selecionaValor("select nqtde_atual from produto where ncodigo = 1"));
		assertEquals("5.000 10.00", Gerente.selecionaValor("select concat_ws(' ', nqtde, ntotal) from produto_aparelho_ordem where ncodigo = 1"));
		ProdutoAparelhoOrdem outro = item(2, 4f);
		outro.setCodigo(1);
		assertTrue(outro.atualizarProdutoAparelhoOrdem());
		// Moving the item to product 2 with 4 units gives product 1 back all 5, for 100, and takes
		// 4 from product 2, leaving 46.
		assertEquals("100.000 46.000", Gerente.selecionaValor("select string_agg(nqtde_atual::text, ' ' order by ncodigo) from produto"));
		// A code that is not a number yields null rather than an exception.
		assertNull(new ProdutoAparelhoOrdem().localizarProdutoAparelhoOrdem("um"));
	}

	@Test
	public void produtoDaOrdemInvalido() throws Exception {
		// Product 99 is not in the seed, so validation fails.
		assertFalse(item(99, 1f).validarDados());
		Teste.fecharMensagem();
		assertFalse(item(1, null).incluirProdutoAparelhoOrdem());
		// A null quantity is rejected with this message, which starts with a lower-case v.
		assertEquals("verifique a quantidade informada!", Teste.mensagem);
		// Nothing was inserted and stock stayed at 100, so a rejected insert leaves stock alone.
		assertEquals("0", Gerente.selecionaValor("select count(*) from produto_aparelho_ordem"));
		assertEquals("100.000", Gerente.selecionaValor("select nqtde_atual from produto where ncodigo = 1"));
	}
}
